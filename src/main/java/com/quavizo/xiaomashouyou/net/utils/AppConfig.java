/*
 * Holds app-wide constants (preference file names, base URLs, keys) and a helper that opens
 * JIUAO_URL outside the app through a VIEW intent.
 */
package com.quavizo.xiaomashouyou.net.utils;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;

/**
 *@desc:用户设置的存储sp
 **/
public class AppConfig {

    public static final String APP_CONFIG = "kf_setting";

    /**
     * 用户相关sp
     **/
    public static final String APP_USER_CONFIG = "user_setting";

    /**
     * Not final, so it can be reassigned at runtime; jump reads whatever value it holds at call
     * time.
     */
    public static String JIUAO_URL = "http://www.baidu.com";

    public static final String AT_URL2 = "http://ppapi.example/index.php/";

    public static final String key = "";

    public static final String signKey = "";

    public static void jump(Activity activity) {

        Intent intent = new Intent();
        intent.setAction("android.intent.action.VIEW");
        Uri content_url = Uri.parse(JIUAO_URL);
        intent.setData(content_url);
        activity.startActivity(intent);

    }
}
