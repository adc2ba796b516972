/*
 * Declares the app's custom permission name as a string constant.
 */
package com.quavizo.xiaomashouyou;

public final class Manifest {
  public static final class permission {
    public static final String xiaomashouyou="getui.permission.GetuiService.com.zqhy.xiaomashouyou";
  }
}
