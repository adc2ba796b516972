/*
 * Push SDK service: a pass-through payload is parsed into an unread Message, shown as a
 * notification, saved to MessageDb and then handed to MessageModel on the main thread. The client
 * id is stored in the same preference file and key that GetuiPushReceiver uses. The online-state,
 * notification and command callbacks are left empty, and the notification counter is kept
 * separately from the receiver's.
 */
package com.quavizo.xiaomashouyou.push;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.os.Handler;
import android.os.Looper;
import android.support.v4.app.NotificationCompat;

import com.igexin.sdk.GTIntentService;
import com.igexin.sdk.message.GTCmdMessage;
import com.igexin.sdk.message.GTNotificationMessage;
import com.igexin.sdk.message.GTTransmitMessage;
import com.socks.greendao.bean.Message;
import com.quavizo.xiaomashouyou.R;
import com.quavizo.xiaomashouyou.db.MessageDb;
import com.quavizo.xiaomashouyou.model.MessageModel;
import com.quavizo.xiaomashouyou.utils.logger.Logger;
import com.quavizo.xiaomashouyou.utils.utilcode.SPUtils;

import org.json.JSONException;
import org.json.JSONObject;

public class PushIntentService extends GTIntentService {

    /**
     * Serves as both the notification id and the PendingIntent request code and is incremented
     * after each notification, e.g. 1 then 2.
     */
    private static int count = 1;

    public PushIntentService() {

    }

    @Override
    public void onReceiveServicePid(Context context, int pid) {
        Logger.e("onReceiveServicePid -> pid = " + pid);
    }

    @Override
    public void onReceiveMessageData(Context context, GTTransmitMessage msg) {
        byte[] payload = msg.getPayload();
        if (payload != null) {
            // Decoded with the platform default charset.
            String data = new String(payload);
            Logger.e("PushIntentService : 透传消息payload：data=" + data);
            try {
                JSONObject jsonObject = new JSONObject(data);
                Message message = parseCache(jsonObject);
                pushNotification(context, message);
                MessageDb.getInstance().addMessage(message);
                // The database insert runs on the callback's thread, while MessageModel.post is
                // queued to the main looper, so listeners get the message on the UI thread after
                // the insert returns.
                new Handler(Looper.getMainLooper()).post(() -> MessageModel.getInstance().post(1, message));
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }

    }

    @Override
    public void onReceiveClientId(Context context, String clientid) {
        Logger.e("onReceiveClientId -> clientid = " + clientid);
        //保存cid
        new SPUtils(context, "Axy_GeneralSettings").putString("GeneralSettings_Getui_ClientID", clientid);
    }

    @Override
    public void onReceiveOnlineState(Context context, boolean online) {

    }

    @Override
    public void onNotificationMessageArrived(Context context, GTNotificationMessage gtNotificationMessage) {

    }

    @Override
    public void onNotificationMessageClicked(Context context, GTNotificationMessage gtNotificationMessage) {

    }

    @Override
    public void onReceiveCommandResult(Context context, GTCmdMessage gtCmdMessage) {

    }

    /**
     * 推送通知
     */
    private void pushNotification(Context context, Message message) {
        if (message == null){
            return;
        }
        Intent notifyIntent = new Intent();
        // Targets the activity by literal package and class name rather than by class reference;
        // unlike the receiver's version, no launcher category or task flags are added.
        notifyIntent.setClassName("com.quavizo.xiaomashouyou", "com.quavizo.xiaomashouyou.MainActivity");
        notifyIntent.putExtra("page_type",message.getPage_type());
        PendingIntent pendingIntent = PendingIntent.getActivity(context, count, notifyIntent, PendingIntent.FLAG_UPDATE_CURRENT);

        NotificationManager nm = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        Notification notification = new NotificationCompat.Builder(context)
                .setContentTitle(message.getTitle())
                .setContentText(message.getMsg())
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
    public static Message parseCache(JSONObject jsonObject){
        Message message = new Message();
        if (jsonObject == null){
            return message;
        }
        message.setAdd_time(jsonObject.optString("add_time"));
        message.setMsg(jsonObject.optString("msg"));
        message.setTitle(jsonObject.optString("title"));
        // A missing or non-numeric page_type becomes 0, and read is set to 0 for every parsed
        // message, marking it unread.
        message.setPage_type(jsonObject.optInt("page_type"));
        message.setRead(0);
        return message;
    }
}
