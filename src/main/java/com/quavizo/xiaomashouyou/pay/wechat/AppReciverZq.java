/*
 * Broadcast receiver that logs a payment result and, unless the result code is SUCCESS, opens the
 * pay-result screen for the order.
 */
package com.quavizo.xiaomashouyou.pay.wechat;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.quavizo.xiaomashouyou.ui.activity.FragmentHolderActivity;
import com.quavizo.xiaomashouyou.ui.fragment.PayResultFragment;
import com.quavizo.xiaomashouyou.utils.logger.Logger;

public class AppReciverZq extends BroadcastReceiver {
    public AppReciverZq() {
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        Logger.e("AppReciver Action Name :" + intent.getAction() + "");
        String out_trade_no = intent.getStringExtra("out_trade_no");
        String ret_code = intent.getStringExtra("return_code");
        String ret_msg = intent.getStringExtra("return_msg");
        Logger.e("out_trade_no:" + out_trade_no + "\nreturn_code:" + ret_code + "\nreturn_msg:" + ret_msg + "\n");

        // The match is case-sensitive, with the constant first so a null return_code counts as not
        // successful; for example, "FAIL" and a missing extra both fall through to the result
        // screen.
        if("SUCCESS".equals(ret_code)){
            return;
        }

        FragmentHolderActivity.startFragmentInActivity(context,PayResultFragment.newInstance(out_trade_no));
    }
}
