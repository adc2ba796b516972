/*
 * Receives push broadcasts keyed by an int action. One action carries a JSON payload that becomes
 * an unread Message, which is shown as a system notification, saved to MessageDb and then posted
 * to MessageModel, in that order. Another carries the client id, which is saved to preferences.
 * Notification ids come from a static counter shared by every instance in the process.
 */
package com.quavizo.xiaomashouyou.push;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.support.v4.app.NotificationCompat;
import android.text.Html;

import com.socks.greendao.bean.Message;
import com.quavizo.xiaomashouyou.MainActivity;
import com.quavizo.xiaomashouyou.R;
import com.quavizo.xiaomashouyou.db.MessageDb;
import com.quavizo.xiaomashouyou.model.MessageModel;
import com.quavizo.xiaomashouyou.utils.logger.Logger;
import com.quavizo.xiaomashouyou.utils.utilcode.SPUtils;

import org.json.JSONException;
import org.json.JSONObject;

public class GetuiPushReceiver extends BroadcastReceiver {

    /**
     * Used as both the notification id and the PendingIntent request code, then incremented, so
     * each push gets its own notification and its own pending intent: the first push uses 1, the
     * next uses 2.
     */
    private static int count = 1;

    @Override
    public void onReceive(Context context, Intent intent) {
        Bundle bundle = intent.getExtras();
        // getExtras must not be null here; a missing action key reads as 0 and falls to default,
        // which does nothing.
        switch (bundle.getInt("action")) {
            case 10001:
                // 获取透传数据
                String taskid = bundle.getString("taskid");
                String messageid = bundle.getString("messageid");

                byte[] payload = bundle.getByteArray("payload");

                if (payload != null) {
                    // Decoded with the platform default charset.
                    String data = new String(payload);
                    Logger.e("" + data);
                    try {
                        JSONObject jsonObject = new JSONObject(data);
                        Message message = parseCache(jsonObject);
                        pushNotification(context, message);

                        MessageDb.getInstance().addMessage(message);
                        MessageModel.getInstance().post(1, message);
                        Logger.e("MessageModel.getInstance().post()");
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }

                break;
            case 10002:
                // 获取ClientID(CID)
                String cid = bundle.getString("clientid");
                Logger.e("" + cid);
                //保存cid
                new SPUtils(context, "Axy_GeneralSettings").putString("GeneralSettings_Getui_ClientID", cid);
                break;
            default:
                break;
        }
    }

    /**
     * 推送通知
     */
    private void pushNotification(Context context, Message message) {
        if (message == null){
            return;
        }
        Intent notifyIntent = new Intent();
        notifyIntent.setClass(context, MainActivity.class);
        notifyIntent.putExtra("page_type", message.getPage_type());
        notifyIntent.addCategory(Intent.CATEGORY_LAUNCHER);
        notifyIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK
                | Intent.FLAG_ACTIVITY_RESET_TASK_IF_NEEDED);
        // A distinct request code keeps FLAG_UPDATE_CURRENT from overwriting the page_type extra
        // of an earlier notification that is still pending.
        PendingIntent pendingIntent = PendingIntent.getActivity(context, count, notifyIntent, PendingIntent.FLAG_UPDATE_CURRENT);

        NotificationManager nm = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        Notification notification = new NotificationCompat.Builder(context)
                .setContentTitle(message.getTitle())
                .setContentText(message.getPage_type() == 0 ? "点击查看详情" : Html.fromHtml(message.getMsg()))
                .setSmallIcon(R.mipmap.ic_push)
                .setLargeIcon(BitmapFactory.decodeResource(context.getResources(), R.mipmap.ic_launcher))
                .setVibrate(new long[]{})
                .setContentIntent(pendingIntent)
                .setAutoCancel(true)
                .build();
        nm.notify(count, notification);
        count++;
    }

    /**
     * 由推送数据生成未读消息
     */
    public static Message parseCache(JSONObject jsonObject) {
        Message message = new Message();
        if (jsonObject == null) {
            return message;
        }
        message.setAdd_time(jsonObject.optString("add_time"));
        message.setMsg(jsonObject.optString("msg"));
        message.setTitle(jsonObject.optString("title"));
        // optInt gives 0 when page_type is missing or not numeric, so such a push gets the fixed
        // prompt text in its notification.
        message.setPage_type(jsonObject.optInt("page_type"));
        message.setRead(0);
        return message;
    }
}
