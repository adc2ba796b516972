/*
 * Binds the splash screen's frame, pager and welcome image to the matching SplashActivity fields
 * by looking each one up by its required view ID inside a source view, and nulls them all again on
 * unbind. findRequiredViewAsType fails if a view is absent or has another type, and the
 * description string names the field in that failure.
 */
package com.quavizo.xiaomashouyou.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.FrameLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.quavizo.xiaomashouyou.R;
import com.quavizo.xiaomashouyou.widget.imageview.BaseImageView;

public class SplashActivity_ViewBinding implements Unbinder {
    private SplashActivity target;

    @UiThread
    public SplashActivity_ViewBinding(SplashActivity target) {
        // With only the activity given, the window's decor view is the root that every ID is
        // searched under.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public SplashActivity_ViewBinding(SplashActivity target, View source) {
        this.target = target;

        target.mFlSplash = Utils.findRequiredViewAsType(source, R.id.fl_splash, "field 'mFlSplash'", FrameLayout.class);
        target.mViewPager = Utils.findRequiredViewAsType(source, R.id.mViewPager, "field 'mViewPager'", ViewPager.class);
        target.img_welcome = Utils.findRequiredViewAsType(source, R.id.img_welcome, "field 'img_welcome'", BaseImageView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        SplashActivity target = this.target;
        // Unbinding twice is an error, because the first call clears target and the second then
        // throws here.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mFlSplash = null;
        target.mViewPager = null;
        target.img_welcome = null;
    }
}
