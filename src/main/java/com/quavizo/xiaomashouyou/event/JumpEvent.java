/*
 * Helpers tied to one app, found by a fixed package name: they either open that app or send the
 * user to a download web page, and they relabel a button when the app is installed.
 */
package com.quavizo.xiaomashouyou.event;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.widget.Button;

import com.quavizo.xiaomashouyou.utils.ApkUtils;

public class JumpEvent {
    /**
     * 未安装则打开下载页，已安装则直接打开应用
     */
    public static void jumpDownLoad(Context context){
        // When the package is not installed, a VIEW intent opens the download page in a browser;
        // otherwise the installed app is launched.
        if (!ApkUtils.isAvailable(context, "com.jyhy.jygame")){
            context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("http://www.game-portal.example/?tgid=kf0009000&appid=1")));
        }else {
            ApkUtils.open(context,"com.jyhy.jygame");
        }
    }

    /**
     * 设置按钮的文字变化
     */
    public static void setTextForOpen(Button b, Context context){
        // The label changes only when the app is installed; otherwise the button keeps its current
        // text.
        if (ApkUtils.isAvailable(context, "com.jyhy.jygame")){
            b.setText("打开九妖游戏");
        }
    }
}
