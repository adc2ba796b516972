/*
 * Connects GameChildCenterFragment's annotated fields and click handler to its inflated layout,
 * and releases them again in unbind. The constructor looks up each view by id, casts the three
 * radio buttons, and routes clicks on all five tabs to filterTabSwitch. unbind nulls those fields
 * and removes every listener.
 */
package com.quavizo.xiaomashouyou.ui.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.RadioButton;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.github.jdsjlzx.recyclerview.LRecyclerView;
import com.quavizo.xiaomashouyou.R;

public class GameChildCenterFragment_ViewBinding implements Unbinder {
    /**
     * Set to null by unbind; a null value means the bindings were already released.
     */
    private GameChildCenterFragment target;

    /**
     * The five tab views are kept only so that unbind can remove their click listeners.
     */
    private View tabNewView;
    private View tabHotView;
    private View tabSortView;
    private View tabTypeView;
    private View tabLitterView;

    @UiThread
    public GameChildCenterFragment_ViewBinding(GameChildCenterFragment target, View source) {
        this.target = target;

        // findRequiredView throws if the layout lacks the id, and the string names the field or
        // method in that error.
        target.rgTabLayout = Utils.findRequiredView(source, R.id.rg_tab_layout, "field 'rgTabLayout'");
        target.mLRecyclerView = Utils.findRequiredViewAsType(source, R.id.lRecyclerView, "field 'mLRecyclerView'", LRecyclerView.class);
        View view;
        view = Utils.findRequiredView(source, R.id.tab_new, "field 'tabNew' and method 'filterTabSwitch'");
        target.tabNew = Utils.castView(view, R.id.tab_new, "field 'tabNew'", RadioButton.class);
        tabNewView = view;
        // DebouncingOnClickListener ignores clicks on any debounced view until the main thread has
        // run once after the first click, so a quick double tap triggers a single filterTabSwitch.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.filterTabSwitch(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.tab_hot, "field 'tabHot' and method 'filterTabSwitch'");
        target.tabHot = Utils.castView(view, R.id.tab_hot, "field 'tabHot'", RadioButton.class);
        tabHotView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.filterTabSwitch(p0);
            }
        });

        view = Utils.findRequiredView(source, R.id.tab_sort, "field 'tabSort' and method 'filterTabSwitch'");
        target.tabSort = Utils.castView(view, R.id.tab_sort, "field 'tabSort'", RadioButton.class);
        tabSortView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.filterTabSwitch(p0);
            }
        });

        // tab_type and tab_litter have no field in the fragment; only their click listeners are
        // set.
        view = Utils.findRequiredView(source, R.id.tab_type, "method 'filterTabSwitch'");
        tabTypeView = view;

        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.filterTabSwitch(p0);
            }
        });

        view = Utils.findRequiredView(source, R.id.tab_litter, "method 'filterTabSwitch'");
        tabLitterView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.filterTabSwitch(p0);
            }
        });
    }

    /**
     * A second call throws. Nulling the fields and removing the listeners leaves no path from the
     * views back to the fragment once its view is gone.
     */
    @Override
    @CallSuper
    public void unbind() {
        GameChildCenterFragment target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.rgTabLayout = null;
        target.mLRecyclerView = null;

        target.tabNew = null;
        target.tabHot = null;
        target.tabSort = null;

        tabNewView.setOnClickListener(null);
        tabNewView = null;
        tabHotView.setOnClickListener(null);
        tabHotView = null;
        tabSortView.setOnClickListener(null);
        tabSortView = null;
        tabTypeView.setOnClickListener(null);
        tabTypeView = null;
        tabLitterView.setOnClickListener(null);
        tabLitterView = null;
    }
}
