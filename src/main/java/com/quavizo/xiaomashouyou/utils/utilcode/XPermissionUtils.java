/*
 * Accepts runtime permission results and ignores them; the handler body is empty.
 */
package com.quavizo.xiaomashouyou.utils.utilcode;

/**
 * 运行时权限的结果处理
 */
public class XPermissionUtils {

    public static void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // 本应用不经此类发起权限请求，没有待完成的请求
    }
}
