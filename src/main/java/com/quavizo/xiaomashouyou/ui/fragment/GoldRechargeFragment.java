/*
 * Lets the user top up gold coins by picking a pay method, entering an amount and confirming.
 * bindView finds the views and preselects Alipay through payWay; pay checks the amount, then
 * payOrder requests an order on a background thread and passes the returned PayInfoBean to doPay.
 * doPay starts either the Alipay flow, whose result comes back through mHandler, or the WeChat
 * flow. The payway field is shared state: payWay sets it, and pay, payOrder and doPay each branch
 * on it.
 */
package com.quavizo.xiaomashouyou.ui.fragment;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.Toast;

import butterknife.OnClick;

import com.quavizo.xiaomashouyou.R;
import com.quavizo.xiaomashouyou.base.BasePresenter;
import com.quavizo.xiaomashouyou.model.UserInfoModle;
import com.quavizo.xiaomashouyou.model.bean.BaseBean;
import com.quavizo.xiaomashouyou.model.bean.PayInfoBean;
import com.quavizo.xiaomashouyou.net.RetrofitManager;
import com.quavizo.xiaomashouyou.pay.alipay.AliPayInstance;
import com.quavizo.xiaomashouyou.pay.alipay.Result;
import com.quavizo.xiaomashouyou.pay.wechat.WeChatMethod;
import com.quavizo.xiaomashouyou.utils.UIHelper;
import com.quavizo.xiaomashouyou.utils.logger.Logger;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class GoldRechargeFragment extends BaseFragment {

    /**
     * Values stored in payway; the value 0 means nothing is chosen yet, and pay refuses to
     * continue in that case.
     */
    public static final int PAY_WAY_ALIPAY = 1;
    public static final int PAY_WAY_WECHAT = 3;

    public GoldRechargeFragment() {
        // Required empty public constructor
    }

    /**
     * Stays 0 until payWay runs, then holds PAY_WAY_ALIPAY or PAY_WAY_WECHAT; bindView sets it to
     * Alipay on start.
     */
    private int payway = 0;
    private EditText mEtAmount;
    private LinearLayout mLlPayAlipay;
    private CheckBox mCbAlipay;
    private LinearLayout mLlPayWechat;
    private CheckBox mCbWechat;

    @OnClick({R.id.ll_pay_alipay, R.id.ll_pay_wechat})
    public void payWay(View view) {
        // Keeps the two check boxes mutually exclusive and in step with payway; a view with any
        // other id changes nothing.
        switch (view.getId()) {
            case R.id.ll_pay_alipay:
                payway = PAY_WAY_ALIPAY;
                mCbAlipay.setChecked(true);
                mCbWechat.setChecked(false);
                break;
            case R.id.ll_pay_wechat:
                payway = PAY_WAY_WECHAT;
                mCbWechat.setChecked(true);
                mCbAlipay.setChecked(false);
                break;
        }
    }

    @OnClick({R.id.btn_confirm})
    public void pay() {
        if (payway == 0) {
            UIHelper.showToast("请选择支付方式");
            return;
        }
        String amountText = mEtAmount.getText().toString().trim();
        if(TextUtils.isEmpty(amountText)){
            UIHelper.showToast("请输入充值金额");
            return;
        }else {
            // An entry that fails to parse, such as "1.2.3", is caught and leaves amount at 0, so
            // it gets the minimum-amount message below instead of reaching payOrder.
            float amount = 0f;
            try {
                amount = Float.parseFloat(amountText);
            } catch (Exception e) {
                e.printStackTrace();
            }
            // Example: "0.005" parses to 0.005 and is refused, while "0.01" equals the limit and
            // goes on to payOrder.
            if(amount<0.01f){
                UIHelper.showToast("充值金额最少为0.01");
            }else {
                payOrder(amount);
            }
        }
    }

    @Override
    public BasePresenter getPresenter() {
        return null;
    }

    @Override
    protected String getBaseFragmentTag() {
        return "金币充值";
    }

    @Override
    public int getContentLayout() {
        return R.layout.fragment_gold_recharge;
    }

    @Override
    public void bindView(Bundle savedInstanceState) {
        initActionBackBarAndTitle("金币充值");

        initViews();

        // Must run after initViews, because payWay dereferences the check boxes it looks up.
        payWay(mLlPayAlipay);
    }

    private void initViews() {
        mEtAmount = (EditText)findViewById(R.id.et_amount);

        mLlPayAlipay = (LinearLayout) findViewById(R.id.ll_pay_alipay);
        mCbAlipay = (CheckBox) findViewById(R.id.cb_alipay);

        mLlPayWechat = (LinearLayout) findViewById(R.id.ll_pay_wechat);
        mCbWechat = (CheckBox) findViewById(R.id.cb_wechat);
    }

    private void payOrder(float amount) {
        String pay_code = "";
        // Turns payway into the pay_code sent with the order; the codes match the constant values,
        // and pay never calls here with payway 0.
        switch (payway) {
            case PAY_WAY_ALIPAY:
                pay_code = "1";
                break;
            case PAY_WAY_WECHAT:
                pay_code = "3";
                break;
        }

        String username = UserInfoModle.getInstance().getUserInfo().getUsername();
        String token = UserInfoModle.getInstance().getUserInfo().getToken();
        // The request runs on an io thread, the second subscribeOn makes the doOnSubscribe loading
        // dialog appear on the main thread, and observeOn delivers the result on the main thread.
        addSubscrebe(RetrofitManager.build()
                .payOrderBuyGold(username, token, pay_code, String.valueOf(amount))
                .subscribeOn(Schedulers.io())
                .doOnSubscribe(() -> loading("正在跳转支付..."))
                .subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(bean -> {
                    loadingComplete();
                    // A null bean only dismisses the dialog; a bean whose state is not OK shows
                    // its own message instead of starting payment.
                    if (bean != null) {
                        if(bean.isStateOK()){
                            doPay(bean);
                        }else {
                            UIHelper.showToast(bean.getMsg());
                        }
                    }
                }, e -> {
                    // Any request or parse failure closes the dialog and shows the exception
                    // message.
                    e.printStackTrace();
                    loadingComplete();
                    Logger.e("onError:" + e.getMessage());
                    UIHelper.showToast(e.getMessage());
                }));
    }

    private void doPay(BaseBean<PayInfoBean> bean) {
        if(bean == null){
            return;
        }
        // Both branches skip payment when data is null; Alipay uses pay_str and reports through
        // mHandler, WeChat uses the trade number and wx_url.
        if (payway == PAY_WAY_ALIPAY) {
            PayInfoBean data = bean.getData();
            if(data!=null){
                data.getOut_trade_no();
                AliPayInstance.getInstance().pay(_mActivity, data.getPay_str(), mHandler);
            }
        } else if (payway == PAY_WAY_WECHAT) {
            PayInfoBean data = bean.getData();
            if(data!=null){
                WeChatMethod.getMethod().startPay(_mActivity,data.getOut_trade_no(),data.getWx_url());
            }
        }
    }

    /**
     * Handles payment messages on the main thread: what 1 carries a raw result string parsed by
     * Result, what 2 carries a check result shown as is.
     */
    Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 1: {
                    Result payResult = new Result((String) msg.obj);
                    String resultStatus = payResult.resultStatus;
                    // 判断resultStatus 为9000则代表支付成功
                    if (TextUtils.equals(resultStatus, "9000")) {
                        Toast.makeText(mContext, "支付成功", Toast.LENGTH_SHORT)
                                .show();
                        // Only the success status refreshes user info; the pending and failure
                        // statuses just show a toast.
                        getUserInfo();
                        break;
                    } else if (TextUtils.equals(resultStatus, "8000")) {
                        Toast.makeText(mContext, "支付结果确认中", Toast.LENGTH_SHORT)
                                .show();
                        break;
                    } else {
                        Toast.makeText(mContext, "支付失败", Toast.LENGTH_SHORT)
                                .show();
                    }
                    break;
                }
                case 2: {
                    Toast.makeText(mContext, "检查结果为：" + msg.obj,
                            Toast.LENGTH_SHORT).show();
                    break;
                }
            }
            super.handleMessage(msg);
        }
    };
}
