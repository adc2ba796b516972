/*
 * Shows the outcome of a top-up order identified by its out-trade number. newInstance puts the
 * number in the arguments, and bindView reads it back and asks the server for that order on behalf
 * of the logged-in user. setViewValue then switches the screen between a paid and an unpaid layout
 * based on the returned status. The isSuccess flag set there later decides what the second button
 * does.
 */
package com.quavizo.xiaomashouyou.ui.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.quavizo.xiaomashouyou.MainActivity;
import com.quavizo.xiaomashouyou.R;
import com.quavizo.xiaomashouyou.base.BasePresenter;
import com.quavizo.xiaomashouyou.model.UserInfoModle;
import com.quavizo.xiaomashouyou.model.bean.OrderInfoBean;
import com.quavizo.xiaomashouyou.net.RetrofitManager;
import com.quavizo.xiaomashouyou.utils.UIHelper;
import com.quavizo.xiaomashouyou.utils.logger.Logger;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * @describe 充值结果
 */
public class PayResultFragment extends BaseFragment {

    @BindView(R.id.btn_1)
    Button btn1;
    @BindView(R.id.btn_2)
    Button btn2;

    @BindView(R.id.tv_integral)
    TextView tvIntegral;
    @BindView(R.id.tv_pay_no)
    TextView tvPayNo;
    @BindView(R.id.tv_pay_state)
    TextView tvPayState;
    @BindView(R.id.iv_pay_icon)
    ImageView ivPayIcon;
    @BindView(R.id.tv_pay)
    TextView tvPay;

    /**
     * Order number read from the arguments in bindView; it stays null when no arguments were set.
     */
    private String out_trade_no;

    /**
     * Stays false until a paid order arrives, so tapping the second button before the response
     * comes back takes the unpaid path.
     */
    private boolean isSuccess = false;

    /**
     * The key "out_trade_no" must match the one bindView reads back.
     */
    public static PayResultFragment newInstance(String out_trade_no) {

        Bundle args = new Bundle();
        args.putString("out_trade_no", out_trade_no);
        PayResultFragment fragment = new PayResultFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @OnClick(R.id.btn_1)
    public void btn1() {
        pop();
    }

    @OnClick(R.id.btn_2)
    public void btn2() {
        // Paid: just leave this screen. Unpaid: finish the host activity, then start MainActivity
        // from it.
        if (isSuccess) {
            pop();
        } else {
            _mActivity.finish();
            Intent intent = new Intent(_mActivity, MainActivity.class);
            _mActivity.startActivity(intent);
        }
    }

    @Override
    public void bindView(Bundle savedInstanceState) {
        initActionBackBarAndTitle("充值状态");

        if (getArguments() != null) {
            out_trade_no = getArguments().getString("out_trade_no");
            Logger.e("out_trade_no:" + out_trade_no);
        }
        // The request runs only when stored user info exists; otherwise no call is made and the
        // views keep what the layout gives them.
        getAdList();
    }

    private void setViewValue(OrderInfoBean bean) {
        tvPayNo.setText(out_trade_no);

        // Status arrives as a numeric string and anything above 3 counts as paid, e.g. "4" takes
        // this branch and "3" takes the else branch.
        if (Integer.parseInt(bean.getStatus()) > 3) {
            // Calls the inherited getUserInfo before the views switch to the paid layout.
            getUserInfo();
            isSuccess = true;

            tvIntegral.setVisibility(View.VISIBLE);
            tvIntegral.setText("");

            tvPayState.setText("已支付");

            tvPay.setText("充值成功");
            ivPayIcon.setImageResource(R.mipmap.ic_pay_success);
            btn1.setVisibility(View.GONE);
            btn2.setText("返回");
            btn2.setVisibility(View.VISIBLE);
        } else {
            isSuccess = false;

            tvIntegral.setVisibility(View.GONE);
            tvPayState.setText("未支付");
            tvPay.setText("充值失败");
            ivPayIcon.setImageResource(R.mipmap.ic_pay_fail);
            // Unpaid shows both buttons: the first pops back and the second goes to the home
            // activity.
            btn1.setVisibility(View.VISIBLE);
            btn2.setText("返回首页");
            btn2.setVisibility(View.VISIBLE);
        }
    }

    private void getAdList() {
        if (UserInfoModle.getInstance().getUserInfo() != null) {
            String userName = UserInfoModle.getInstance().getUserInfo().getUsername();
            String token = UserInfoModle.getInstance().getUserInfo().getToken();
            // The stored username and token authenticate the order lookup, and results are
            // delivered on the main thread so the handlers can touch views.
            addSubscrebe(RetrofitManager.build()
                    .getOrderInfo(userName, token, out_trade_no)
                    .subscribeOn(Schedulers.io())
                    .subscribeOn(AndroidSchedulers.mainThread())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(data -> {
                        loadingComplete();
                        if (data != null) {
                            // Order data reaches setViewValue only when the state is OK and the
                            // payload is non-null; a non-OK response only shows its message.
                            if (data.isStateOK()) {
                                if (data.getData() != null) {
                                    setViewValue(data.getData());
                                }
                            } else {
                                UIHelper.showToast(data.getMsg());
                            }
                        }
                    }, e -> {
                        // Network or parsing errors are logged and shown as a toast, and the views
                        // keep their current state.
                        e.printStackTrace();
                        Logger.e("onError:" + e.getMessage());
                        UIHelper.showToast(e.getMessage());
                    }));
        }
    }

    @Override
    public BasePresenter getPresenter() {
        return null;
    }

    @Override
    protected String getBaseFragmentTag() {
        return "支付结果";
    }

    @Override
    public int getContentLayout() {
        return R.layout.fragment_pay_result;
    }
}
