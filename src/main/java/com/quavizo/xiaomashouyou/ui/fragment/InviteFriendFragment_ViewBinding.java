/*
 * Wires InviteFriendFragment to its inflated layout. The constructor finds the three text views,
 * assigns them to the fragment's fields, and attaches debounced click listeners that forward to
 * btnInvite and btnCheckReward. It keeps the two clicked views so unbind can remove their
 * listeners and drop every reference. unbind may run only once, because a second call finds target
 * null and throws.
 */
package com.quavizo.xiaomashouyou.ui.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.quavizo.xiaomashouyou.R;

/**
 * @Doc 邀请好友
 */
public class InviteFriendFragment_ViewBinding implements Unbinder {
    private InviteFriendFragment target;

    /**
     * Held so that unbind can clear the click listener set on this view.
     */
    private View view2131296347;

    private View view2131296339;

    @UiThread
    public InviteFriendFragment_ViewBinding(final InviteFriendFragment target, View source) {
        this.target = target;

        View view;
        // findRequiredViewAsType fails if the id is not in source or the view found is not a
        // TextView.
        target.priceRule = Utils.findRequiredViewAsType(source, R.id.price_rule, "field 'priceRule'", TextView.class);
        target.tvCoinIncome = Utils.findRequiredViewAsType(source, R.id.tv_coin_income, "field 'tvCoinIncome'", TextView.class);
        target.tvFriendCount = Utils.findRequiredViewAsType(source, R.id.tv_friend_count, "field 'tvFriendCount'", TextView.class);
        view = Utils.findRequiredView(source, R.id.btn_invite, "method 'btnInvite'");
        view2131296347 = view;
        // DebouncingOnClickListener drops clicks that arrive in quick succession, so a double tap
        // does not call btnInvite twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.btnInvite();
            }
        });
        view = Utils.findRequiredView(source, R.id.btn_check_reward, "method 'btnCheckReward'");
        view2131296339 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.btnCheckReward();
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        InviteFriendFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.priceRule = null;
        target.tvCoinIncome = null;
        target.tvFriendCount = null;

        view2131296347.setOnClickListener(null);
        view2131296347 = null;
        view2131296339.setOnClickListener(null);
        view2131296339 = null;
    }
}
