/*
 * Connects H5WebActivity's close and refresh views. close is bound to the tvClose field and to
 * close(). refresh is bound only to a click handler that calls refresh(). unbind removes both
 * listeners and clears the field.
 */
package com.quavizo.xiaomashouyou.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.quavizo.xiaomashouyou.R;

public class H5WebActivity_ViewBinding implements Unbinder {
    private H5WebActivity target;

    private View closeView;
    private View refreshView;

    @UiThread
    public H5WebActivity_ViewBinding(H5WebActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public H5WebActivity_ViewBinding(final H5WebActivity target, View source) {
        this.target = target;

        // Throws if R.id.tv_close is missing from the layout.
        View closeView = Utils.findRequiredView(source, R.id.tv_close, "field 'tvClose' and method 'close'");
        target.tvClose = Utils.castView(closeView, R.id.tv_close, "field 'tvClose'", TextView.class);
        this.closeView = closeView;
        closeView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.close();
            }
        });
        // Only the listener is bound here; no field receives this view.
        View refreshView = Utils.findRequiredView(source, R.id.tv_refresh, "method 'refresh'");
        this.refreshView = refreshView;
        refreshView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.refresh();
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        H5WebActivity target = this.target;
        // Throws on a second call, because target is already null.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.tvClose = null;

        // Both listeners are removed so the views no longer hold the activity.
        closeView.setOnClickListener(null);
        closeView = null;
        refreshView.setOnClickListener(null);
        refreshView = null;
    }
}
