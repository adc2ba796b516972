/*
 * Wires PayResultFragment's fields and click handlers to views in its layout, and releases them
 * again later. The constructor looks up each id in the source view and assigns the matching
 * fragment field. For the two buttons it also installs click listeners that call the fragment's
 * btn1 and btn2 methods. unbind reverses all of it.
 */
package com.quavizo.xiaomashouyou.ui.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.quavizo.xiaomashouyou.R;

public class PayResultFragment_ViewBinding implements Unbinder {

    /**
     * Non-null from construction until unbind, which uses null to detect a second call.
     */
    private PayResultFragment target;

    @UiThread
    public PayResultFragment_ViewBinding(final PayResultFragment target, View source) {
        this.target = target;

        View view;
        // findRequiredView throws if the id is absent, and the quoted text names the field and
        // method in the error message.
        view = Utils.findRequiredView(source, R.id.btn_1, "field 'btn1' and method 'btn1'");
        target.btn1 = Utils.castView(view, R.id.btn_1, "field 'btn1'", Button.class);
        btn1View = view;
        // The debouncing listener drops repeat clicks that arrive before its reset is posted, so a
        // quick double tap calls btn1 once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.btn1();
            }
        });

        view = Utils.findRequiredView(source, R.id.btn_2, "field 'btn2' and method 'btn2'");
        target.btn2 = Utils.castView(view, R.id.btn_2, "field 'btn2'", Button.class);
        btn2View = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.btn2();
            }
        });

        target.tvIntegral = Utils.findRequiredViewAsType(source, R.id.tv_integral, "field 'tvIntegral'", TextView.class);
        target.tvPayNo = Utils.findRequiredViewAsType(source, R.id.tv_pay_no, "field 'tvPayNo'", TextView.class);
        target.tvPayState = Utils.findRequiredViewAsType(source, R.id.tv_pay_state, "field 'tvPayState'", TextView.class);
        target.ivPayIcon = Utils.findRequiredViewAsType(source, R.id.iv_pay_icon, "field 'ivPayIcon'", ImageView.class);
        target.tvPay = Utils.findRequiredViewAsType(source, R.id.tv_pay, "field 'tvPay'", TextView.class);
    }

    @CallSuper
    @Override
    public void unbind() {
        PayResultFragment target = this.target;
        // A second unbind call fails fast instead of silently doing nothing.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.btn1 = null;
        target.btn2 = null;

        target.tvIntegral = null;
        target.tvPayNo = null;
        target.tvPayState = null;
        target.ivPayIcon = null;
        target.tvPay = null;

        // Listeners are removed from the stored button views because the anonymous listeners hold
        // a reference to the fragment.
        this.btn1View.setOnClickListener(null);
        this.btn1View = null;

        this.btn2View.setOnClickListener(null);
        this.btn2View = null;
    }

    /**
     * Kept only so that unbind can detach the click listeners.
     */
    private View btn1View;
    private View btn2View;
}
