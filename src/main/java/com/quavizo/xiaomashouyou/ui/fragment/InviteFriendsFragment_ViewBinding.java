/*
 * Assigns InviteFriendsFragment's two tip text views from the inflated layout and clears them on
 * unbind; a second unbind throws because target is already null.
 */
package com.quavizo.xiaomashouyou.ui.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.quavizo.xiaomashouyou.R;

/**
 * @Doc 邀请好友
 */
public class InviteFriendsFragment_ViewBinding implements Unbinder {
    private InviteFriendsFragment target;

    @UiThread
    public InviteFriendsFragment_ViewBinding(InviteFriendsFragment target, View source) {
        this.target = target;

        // Each lookup fails if the id is missing from the layout or the view is not a TextView.
        target.tvTips2 = Utils.findRequiredViewAsType(source, R.id.tv_tips_2, "field 'tvTips2'", TextView.class);
        target.tvTips3 = Utils.findRequiredViewAsType(source, R.id.tv_tips_3, "field 'tvTips3'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        InviteFriendsFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Clearing target first marks the binding as used, which is what the null check above
        // detects on a repeat call.
        this.target = null;

        target.tvTips2 = null;
        target.tvTips3 = null;
    }
}
