/*
 * Shows short toasts from any thread by posting messages to one static Handler, which init creates
 * on the calling thread's looper. The showToast overloads put either a string resource id (arg1)
 * or text (obj) into a message. handleMessage then resolves the id through the context saved by
 * init and rewrites text that contains certain exception names into fixed network or server error
 * messages. It shows the result through one shared Toast, so a new message replaces the one on
 * screen. Either overload throws until init has been called.
 */
package com.quavizo.xiaomashouyou.utils;

import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.widget.Toast;

/**
 * 显示通知帮助类
 */
public class UIHelper extends Handler {
    /**
     * The single handler; stays null until the first init call.
     */
    private static UIHelper instance;
    /**
     * One Toast reused for every message, so showing a new text replaces the current one instead
     * of queueing another.
     */
    private static Toast mToast;
    private static final int TYPE_SHOW_TOAST_STRING = 0;
    private static final int TYPE_SHOW_TOAST_RES = 1;
    private static final int TYPE_PRODIALOG_SHOW = 2;
    private static final int TYPE_PRODIALOG_DISMISS = 3;

    /**
     * Used for resource lookup and toast creation; every init call replaces it.
     */
    private static Context context;

    /**
     * 显示Toast——Res中的String
     */
    static public void showToast(int resId) {
        if (instance == null) {
            throw new IllegalArgumentException("UIHelper还未初始化....");
        }
        // The id travels in arg1 and is read back in the TYPE_SHOW_TOAST_RES branch.
        instance.sendMessage(instance.obtainMessage(
                UIHelper.TYPE_SHOW_TOAST_RES, resId, 0));
    }

    /**
     * 显示Toast——String
     */
    static public void showToast(CharSequence text) {
        if (instance == null) {
            throw new IllegalArgumentException("UIHelper还未初始化....");
        }
        // The text travels in obj and is turned into a String only when handled.
        instance.sendMessage(instance.obtainMessage(
                UIHelper.TYPE_SHOW_TOAST_STRING, 0, 0, text));
    }
    @Override
    public void handleMessage(Message msg) {
        super.handleMessage(msg);
        // Codes other than the two toast types fall through and do nothing.
        switch (msg.what) {
            case (UIHelper.TYPE_SHOW_TOAST_STRING):
                if (msg == null || msg.obj == null)
                    return;
                inShowToast(msg.obj.toString());
                break;
            case UIHelper.TYPE_SHOW_TOAST_RES:
                inShowToast(msg.arg1);
                break;
        }
    }
    private void inShowToast(int resId) {
        // Resources.getString throws Resources.NotFoundException for an id that does not exist.
        inShowToast(context.getResources().getString(resId));
    }

    private void inShowToast(CharSequence text) {
        // Filtering comes before the empty check; text containing "UnknownHostException" becomes
        // the no-connection message.
        text = filterMessage(text.toString());
        // Null or empty text shows nothing.
        if (TextUtils.isEmpty(text))
            return;
        if (mToast == null) {
            mToast = Toast
                    .makeText(context, text, Toast.LENGTH_SHORT);
        } else {
            mToast.setText(text);
            mToast.setDuration(Toast.LENGTH_SHORT);
        }
        mToast.show();
    }



    /**
     * 初始化数据 要在全局调用该类注意初始化
     *
     * @param context :
     *          上下文
     */
    public static void init(Context context) {
        // Only the first call builds the handler, binding it to that thread's looper; later calls
        // just swap the context.
        if (instance == null) {
            instance = new UIHelper();
        }
        UIHelper.context = context;
    }
    private String filterMessage(String msg) {

        // Checks run in order and the first substring match wins; text matching none is returned
        // unchanged.
        if(msg.contains("UnknownHostException")){
            msg = "您的网络连接还未连接...";
        }
        else if(msg.contains("SocketException")){
            msg = "您的网络连接不稳定，请检查网络...";
        }else if(msg.contains("ConnectException")){
            msg = "您的网络连接不稳定，请检查网络...";
        }else if(msg.contains("ConnectException")){
            msg = "您的网络连接不稳定，请检查网络...";
        }else if(msg.contains("ConnectTimeoutException")){
            msg = "网络连接超时，请稍后再试";
        }else if(msg.contains("JSONException")){
            msg = "服务器数据错误，请稍后再试...";
        }

        return msg;
    }

}
