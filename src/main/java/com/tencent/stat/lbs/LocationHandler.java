/*
 * Runs StatLbsClient work on the handler's looper thread, chosen by message.what. What 0 passes a
 * StatLbsClearOption, 1 a JSONObject with "user" and "option", and 2 a StatLbsRequestOption, each
 * handed to the client; 3 and 4 call the client's g and j. Any other value goes to Handler's
 * default handling. A message.obj of the wrong type throws ClassCastException on the looper
 * thread.
 */
package com.tencent.stat.lbs;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import org.json.JSONException;
import org.json.JSONObject;

class LocationHandler extends Handler
{
  final StatLbsClient client;

  public LocationHandler(StatLbsClient statLbsClient, Looper looper)
  {
    super(looper);
    this.client = statLbsClient;
  }

  @Override
  public void handleMessage(Message message)
  {
    StatLbsClient.g.d("LocationHandler>>handleMessage msg:" + message);
    switch (message.what)
    {
    case 0:
    {
      StatLbsClearOption clearOption = (StatLbsClearOption)message.obj;
      StatLbsClient.access$3200(this.client, clearOption);
      break;
    }
    case 1:
    {
      JSONObject registerJson = (JSONObject)message.obj;
      try
      {
        // get throws JSONException when "user" is absent; it is then logged and registration is
        // skipped. opt returns null for a missing "option".
        StatUser statUser = (StatUser)registerJson.get("user");
        StatLbsRegisterOption registerOption = (StatLbsRegisterOption)registerJson.opt("option");
        this.client.a(statUser, registerOption);
      }
      catch (JSONException e)
      {
        StatLbsClient.g.w(e);
      }
      break;
    }
    case 2:
    {
      StatLbsRequestOption requestOption = (StatLbsRequestOption)message.obj;
      StatLbsClient.access$3300(this.client, requestOption);
      break;
    }
    case 3:
      this.client.g();
      break;
    case 4:
      this.client.j();
      break;
    default:
      super.handleMessage(message);
      break;
    }
  }
}
