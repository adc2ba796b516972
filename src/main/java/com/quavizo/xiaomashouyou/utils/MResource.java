/*
 * Looks up a resource id by its type and name in the app's own package. It returns 0 when no such
 * resource exists.
 */
package com.quavizo.xiaomashouyou.utils;

import android.content.Context;

/**
 * 按名称取资源 id
 */
public class MResource {

    public static int getResourceId(Context context, String type, String name) {
        return context.getResources().getIdentifier(name, type, context.getPackageName());
    }
}
