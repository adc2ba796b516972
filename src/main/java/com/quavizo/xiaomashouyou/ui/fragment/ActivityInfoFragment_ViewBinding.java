/*
 * ButterKnife binding for ActivityInfoFragment. The constructor assigns the view with id webView
 * to target.mWebView and throws if the layout lacks it or if it is not a WebView; unbind clears
 * the field again.
 */
package com.quavizo.xiaomashouyou.ui.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.webkit.WebView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.quavizo.xiaomashouyou.R;

public class ActivityInfoFragment_ViewBinding implements Unbinder {
  private ActivityInfoFragment target;

  @UiThread
  public ActivityInfoFragment_ViewBinding(ActivityInfoFragment target, View source) {
    this.target = target;

    target.mWebView = Utils.findRequiredViewAsType(source, R.id.webView, "field 'mWebView'", WebView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ActivityInfoFragment target = this.target;
    // A second unbind throws, because target was already set to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mWebView = null;
  }
}
