/*
 * Binds a MyNewGameFragment's list, manage button and no-data view to its fields, and sends
 * manage-button clicks to tvDownload. unbind may be called once; it clears these fields and
 * removes the click listener.
 */
package com.quavizo.xiaomashouyou.ui.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.github.jdsjlzx.recyclerview.LRecyclerView;
import com.quavizo.xiaomashouyou.R;

public class MyNewGameFragment_ViewBinding implements Unbinder {
    private MyNewGameFragment target;

    private View tvDownloadView;

    @UiThread
    public MyNewGameFragment_ViewBinding(final MyNewGameFragment target, View source) {
        this.target = target;

        target.LRecyclerView = Utils.findRequiredViewAsType(source, R.id.lRecyclerView, "field 'LRecyclerView'", LRecyclerView.class);
        
        View view;
        // One lookup fills the field and receives the debounced click listener that calls the mode
        // toggle.
        view = Utils.findRequiredView(source, R.id.tv_download, "field 'tvDownload' and method 'tvDownload'");
        target.tvDownload = Utils.castView(view, R.id.tv_download, "field 'tvDownload'", TextView.class);
        tvDownloadView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.tvDownload();
            }
        });

        // llNoData is bound as a plain View, because the fragment only changes its visibility.
        target.llNoData = Utils.findRequiredView(source, R.id.ll_no_data, "field 'llNoData'");
    }

    @CallSuper
    @Override
    public void unbind() {
        MyNewGameFragment target = this.target;
        // A second unbind throws, because target is already null.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }

        this.target = null;

        target.LRecyclerView = null;
        target.tvDownload = null;
        target.llNoData = null;

        // Detaching the listener drops its captured reference to the fragment.
        tvDownloadView.setOnClickListener(null);
        tvDownloadView = null;
    }
}
