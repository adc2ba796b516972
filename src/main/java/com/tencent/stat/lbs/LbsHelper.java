/*
 * Caches one StatUser and builds a JSON description of the current and neighboring cells from
 * TelephonyManager. The user is saved with p.b and read back with p.a under a fixed key, as text
 * made by Java serialization. The serialized bytes are turned into an ISO-8859-1 string and then
 * URL-encoded, and deserialize reverses these steps in the opposite order. getUser reads the
 * stored text only while the in-memory copy is null. saveUser updates that copy only after
 * serialization and p.b succeed.
 */
package com.tencent.stat.lbs;

import android.content.Context;
import android.telephony.CellLocation;
import android.telephony.NeighboringCellInfo;
import android.telephony.TelephonyManager;
import android.telephony.cdma.CdmaCellLocation;
import android.telephony.gsm.GsmCellLocation;

import com.tencent.stat.common.StatLogger;
import com.tencent.stat.common.k;
import com.tencent.stat.common.p;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.StreamCorruptedException;
import java.net.URLDecoder;
import java.net.URLEncoder;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class LbsHelper
{
  private static StatLogger logger = k.b();
  /**
   * The in-memory copy. Once it is non-null, getUser returns it without reading again.
   */
  private static StatUser user = null;

  public static StatUser getUser(Context context)
  {
    if (user != null)
      return user;
    try
    {
      // A null result leaves user null. Any failure, such as a stored object of another class, is
      // printed, and the current user is returned unchanged.
      String str = p.a(context, "com.tencent.mta.lbs.user", null);
      if (str != null)
        user = (StatUser)deserialize(str);
    }
    catch (Exception e)
    {
      e.printStackTrace();
    }
    return user;
  }

  public static JSONObject getCellInfo(Context context)
  {
    try
    {
      JSONObject cellJson = new JSONObject();
      // "phone" is the TELEPHONY_SERVICE name.
      TelephonyManager telephonyManager = (TelephonyManager)context.getSystemService("phone");
      String operator = telephonyManager.getNetworkOperator();
      // A null location matches neither instanceof check and ends in the null return below.
      CellLocation cellLocation = telephonyManager.getCellLocation();
      if ((cellLocation instanceof GsmCellLocation))
      {
        logger.i("CellLocation type:GsmCellLocation:" + cellLocation);
        cellJson.put("t", "gsm");
        cellJson.put("lac", ((GsmCellLocation)cellLocation).getLac());
        cellJson.put("cid", ((GsmCellLocation)cellLocation).getCid());
        if (operator != null)
        {
          cellJson.put("op", operator);
          // The operator string is MCC followed by MNC. For example, "12345" gives mcc "123" and
          // mnc "45", and a six-digit operator is cut to two MNC digits. An empty or shorter
          // string throws here, and the method then returns null.
          cellJson.put("mcc", operator.substring(0, 3));
          cellJson.put("mnc", operator.substring(3, 5));
        }
      }
      else if ((cellLocation instanceof CdmaCellLocation))
      {
        logger.i("CellLocation type:CdmaCellLocation:" + cellLocation);
        CdmaCellLocation cdmaLocation = (CdmaCellLocation)cellLocation;
        cellJson.put("t", "cdma");
        // CDMA has no LAC or CID, so the network id and base station id fill those keys, and the
        // system id fills mnc.
        cellJson.put("lac", cdmaLocation.getNetworkId());
        cellJson.put("cid", cdmaLocation.getBaseStationId());
        cellJson.put("lat", cdmaLocation.getBaseStationLatitude());
        cellJson.put("lon", cdmaLocation.getBaseStationLongitude());
        if (operator != null)
        {
          cellJson.put("op", operator);
          cellJson.put("mcc", operator.substring(0, 3));
          cellJson.put("mnc", "" + cdmaLocation.getSystemId());
        }
      }
      else
      {
        logger.w("error CellLocation type");
        return null;
      }
      // The network type is added only for GSM or CDMA cells, because other types have already
      // returned null.
      cellJson.put("nt", telephonyManager.getNetworkType());
      logger.i("cellLoc:" + cellJson);
      JSONArray neighborArray = new JSONArray();
      List<NeighboringCellInfo> neighborList = telephonyManager.getNeighboringCellInfo();
      if ((neighborList != null) && (neighborList.size() > 0))
      {
        logger.i("infoLists:" + neighborList + "     size:" + neighborList.size());
        for (NeighboringCellInfo neighborInfo : neighborList)
        {
          logger.i("get neighboringCellInfo:" + neighborInfo);
          // NeighboringCellInfo uses 99 for an unknown RSSI and -1 for an unknown CID, so such
          // neighbors are skipped.
          if ((neighborInfo.getRssi() != 99) && (neighborInfo.getCid() != -1))
          {
            JSONObject neighborJson = new JSONObject();
            // For example, an RSSI of 20 gives 20 * 2 - 113 = -73.
            neighborJson.put("dBm", neighborInfo.getRssi() * 2 - 113);
            neighborJson.put("rssi", neighborInfo.getRssi());
            neighborJson.put("lac", neighborInfo.getLac());
            neighborJson.put("cid", neighborInfo.getCid());
            neighborArray.put(neighborJson);
          }
        }
      }
      // The "nb" key is left out when no neighbor passed the filter.
      if (neighborArray.length() > 0)
        cellJson.put("nb", neighborArray);
      return cellJson;
    }
    catch (Throwable e)
    {
      logger.e(e);
      return null;
    }
  }

  public static Object deserialize(String data)
    throws StreamCorruptedException, IOException, ClassNotFoundException
  {
    // ISO-8859-1 maps each byte 0–255 to exactly one char, so this turns the decoded text back
    // into the exact serialized bytes.
    String str = URLDecoder.decode(data, "UTF-8");
    ByteArrayInputStream byteStream = new ByteArrayInputStream(str.getBytes("ISO-8859-1"));
    // Corrupt data or an unknown class makes this throw, and the exception passes to the caller.
    ObjectInputStream objectStream = new ObjectInputStream(byteStream);
    Object object = objectStream.readObject();
    objectStream.close();
    byteStream.close();
    return object;
  }

  public static void saveUser(Context context, StatUser statUser)
  {
    try
    {
      // If serialization or p.b throws, the exception is printed and the cached user keeps its old
      // value.
      p.b(context, "com.tencent.mta.lbs.user", serialize(statUser));
      user = statUser;
    }
    catch (Exception e)
    {
      e.printStackTrace();
    }
  }

  public static String serialize(Object object)
    throws IOException
  {
    ByteArrayOutputStream byteStream = new ByteArrayOutputStream();
    ObjectOutputStream objectStream = new ObjectOutputStream(byteStream);
    objectStream.writeObject(object);
    // Each byte becomes one char, which is then URL-encoded as UTF-8. For example, byte 0xAC
    // becomes char U+00AC and then "%C2%AC".
    String str = URLEncoder.encode(byteStream.toString("ISO-8859-1"), "UTF-8");
    objectStream.close();
    byteStream.close();
    return str;
  }
}
