/*
 * Assigns InviteRewardFragment's recycler view and two text views from the inflated layout and
 * sets them to null on unbind. It has no click bindings, and unbind throws if it is called a
 * second time.
 */
package com.quavizo.xiaomashouyou.ui.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.quavizo.xiaomashouyou.R;

/**
 * @Doc 邀请奖励
 */
public class InviteRewardFragment_ViewBinding implements Unbinder {
    private InviteRewardFragment target;

    @UiThread
    public InviteRewardFragment_ViewBinding(InviteRewardFragment target, View source) {
        this.target = target;

        // Each lookup fails if the id is missing from the layout or the view has the wrong type.
        target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'mRecyclerView'", RecyclerView.class);
        target.tvReward = Utils.findRequiredViewAsType(source, R.id.tv_reward, "field 'tvReward'", TextView.class);
        target.tvFriendCount = Utils.findRequiredViewAsType(source, R.id.tv_friend_count, "field 'tvFriendCount'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        InviteRewardFragment target = this.target;
        // A null target means unbind has already run.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mRecyclerView = null;
        target.tvReward = null;
        target.tvFriendCount = null;
    }
}
