/*
 * Shows one game account's recycle details and its recycle history, loaded by the rid from the
 * fragment arguments, and runs the dialogs for refreshing or recycling that account. bindView
 * reads the arguments, builds the header views and list, then calls getRecycleAccountList, whose
 * response passes through setViewValue into the header, the shared accountRecyclerInfoBean field
 * and the adapter. The update-data link leads through a rule dialog to recycleInfoReflush. The
 * recycle button leads through a rule dialog with a 10-second countdown to a payout dialog whose
 * confirm calls recycleAccount. Both server actions reload the account on success, and the
 * isRefresh flag, set from the server's flush state, blocks the recycle button while a refresh is
 * pending.
 */
package com.quavizo.xiaomashouyou.ui.fragment;

import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Html;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.BindView;

import com.github.jdsjlzx.BaseRecyclerAdapter;
import com.quavizo.xiaomashouyou.R;
import com.quavizo.xiaomashouyou.base.BasePresenter;
import com.quavizo.xiaomashouyou.model.UserInfoModle;
import com.quavizo.xiaomashouyou.model.bean.AccountRecyclerInfoBean;
import com.quavizo.xiaomashouyou.net.RetrofitManager;
import com.quavizo.xiaomashouyou.ui.holder.RecyclerRecordHolder;
import com.quavizo.xiaomashouyou.utils.UIHelper;
import com.quavizo.xiaomashouyou.utils.Utils;
import com.quavizo.xiaomashouyou.utils.logger.Logger;
import com.quavizo.xiaomashouyou.utils.utilcode.ScreenUtils;
import com.quavizo.xiaomashouyou.utils.utilcode.SizeUtils;
import com.quavizo.xiaomashouyou.widget.CommonDialog;
import com.quavizo.xiaomashouyou.widget.imageview.RoundImageView;

import java.util.ArrayList;
import java.util.List;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * Calls findViewById, _mActivity, loading, loadingComplete, addSubscrebe, startForResult and
 * getUserInfo without defining them, so they come from BaseFragment.
 */
public class RecyclerRecordFragment extends BaseFragment {
    /**
     * Shown only when a loaded response has no recycle items; hidden as soon as a load has at
     * least one.
     */
    @BindView(R.id.fl_empty_view)
    View mFlEmptyView;
    /**
     * Header views are looked up by hand in bindViews rather than bound by ButterKnife, so they
     * stay null until initL has run.
     */
    private Button mBtnRecycle;
    private RoundImageView mGameIconIV;
    private TextView mTvGameName;

    private TextView mTvGamePlatform;
    private TextView mTvRecycleAccount;
    private TextView mTvUpdateData;
    private TextView mTvTotalCharge;
    private TextView mTvCharged;
    private TextView mTvCurrentRate;
    private TextView mTvRecycleTotal;

    /**
     * Views of the payout dialog, assigned only when recyclerDialog is first built in
     * showRecyclerDialog; until then they are null, which onFragmentResult checks for.
     */
    private TextView mTvGameName2;
    private TextView mTvClientName;
    private TextView mTvGameAccount;
    private TextView mTvAmount;
    private RadioButton mRbTabGold;
    private RadioButton mRbTabAlipay;
    private TextView mTvBalance;
    private TextView mTvUsername;
    private TextView mTvAlipayAccount;
    private TextView mTvAlipayName;
    private Button mBtnBindAlipay;
    private Button mBtnCancel;
    private Button mBtnConfirm;
    private LinearLayout mLlTypeGolden;
    private LinearLayout mLlLayoutAlipay;

    private RadioGroup rgTab;

    private FrameLayout mFlAlipay;
    private FrameLayout mFlBalance;

    @BindView(R.id.lRecyclerView)
    RecyclerView mLRecyclerView;
    /**
     * Starts with an empty list in initL; setViewValue replaces its contents on every load that
     * returns items.
     */
    BaseRecyclerAdapter mAdapter;

    /**
     * Each dialog is created on its first show and then reused, so its views and listeners are set
     * up only once.
     */
    private CommonDialog refreshRuleDialog;
    private CommonDialog recyclerRuleDialog;
    private CommonDialog recyclerDialog;

    /**
     * Last successful server response, assigned in setViewValue; while it is null both header
     * click listeners do nothing.
     */
    private AccountRecyclerInfoBean accountRecyclerInfoBean;

    /**
     * rid identifies the account in every request; rate is the discount passed in the arguments
     * and is shown until a loaded recycle_discount replaces it.
     */
    private String rid;
    private String rate;

    /**
     * The countdown and button rows belong to the recycle rule dialog and are assigned in
     * showRecyclerRuleDialog; llLeftTime and tvLeftTime belong to the fragment layout.
     */
    private LinearLayout llCountDown;
    private TextView tvTimeCountDown;
    private LinearLayout llButtons;
    private LinearLayout llLeftTime;
    private TextView tvLeftTime;

    /**
     * Runs recyclerRunnable's one-second ticks on the thread that constructed the fragment.
     */
    private Handler mHandler = new Handler();
    /**
     * True while the server reports a flush in progress or right after a refresh request succeeds;
     * the recycle button shows a toast instead of a dialog while it holds.
     */
    private boolean isRefresh = false;

    /**
     * rid and rate travel in the argument bundle, which the fragment keeps when it is recreated,
     * and bindView reads them back under the same keys.
     */
    public static RecyclerRecordFragment newInstance(String rid, String rate) {
        RecyclerRecordFragment recyclerRecordFragment = new RecyclerRecordFragment();
        Bundle bundle = new Bundle();
        bundle.putString("rid", rid);
        bundle.putString("rate", rate);
        recyclerRecordFragment.setArguments(bundle);
        return recyclerRecordFragment;
    }

    @Override
    protected String getBaseFragmentTag() {
        return "回收记录";
    }

    @Override
    public int getContentLayout() {
        return R.layout.fragment_recycler_record;
    }

    @Override
    public void bindView(Bundle savedInstanceState) {
        initActionBackBarAndTitle("回收记录");
        if (getArguments() != null) {
            rid = getArguments().getString("rid");
            rate = getArguments().getString("rate");
        }
        initL();

        getRecycleAccountList(rid);
    }

    @Override
    public BasePresenter getPresenter() {
        return null;
    }


    /**
     * bindViews runs first, then the list gets a vertical LinearLayoutManager and an adapter that
     * inflates item_recycler_record rows through RecyclerRecordHolder, with this fragment attached
     * under R.id.tag_first.
     */
    private void initL() {
        bindViews();
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(_mActivity);
        mLRecyclerView.setLayoutManager(linearLayoutManager);

        List<AccountRecyclerInfoBean.RecycleItem> recycleItemList = new ArrayList<>();
        mAdapter = new BaseRecyclerAdapter(recycleItemList, R.layout.item_recycler_record, RecyclerRecordHolder.class)
                .setTag(R.id.tag_first, this);

        mLRecyclerView.setAdapter(mAdapter);
    }

    /**
     * Looks up the header views and wires the two entry points of the flow: the update-data link
     * and the recycle button.
     */
    private void bindViews() {
        mGameIconIV = (RoundImageView) findViewById(R.id.gameIconIV);
        mTvGameName = (TextView) findViewById(R.id.tv_game_name);
        mTvGamePlatform = (TextView) findViewById(R.id.tv_game_platform);
        mBtnRecycle = (Button) findViewById(R.id.btn_recycle);
        mTvRecycleAccount = (TextView) findViewById(R.id.tv_recycle_account);
        mTvUpdateData = (TextView) findViewById(R.id.tv_update_data);
        mTvTotalCharge = (TextView) findViewById(R.id.tv_total_charge);
        mTvCharged = (TextView) findViewById(R.id.tv_charged);
        mTvCurrentRate = (TextView) findViewById(R.id.tv_current_rate);
        mTvRecycleTotal = (TextView) findViewById(R.id.tv_recycle_total);

        llLeftTime = (LinearLayout) findViewById(R.id.ll_left_time);
        tvLeftTime = (TextView) findViewById(R.id.tv_left_time);

        mTvCurrentRate.setText(rate + "%");

        // Checks run in order: an already recycled account, then the seven-day window since the
        // last flush, and only then the refresh rule dialog.
        mTvUpdateData.setOnClickListener(v -> {
            if (accountRecyclerInfoBean != null && accountRecyclerInfoBean.getInfo() != null) {
                if (accountRecyclerInfoBean.getInfo().getIs_recycle() == 1) {
                    UIHelper.showToast("这个游戏账号已经回收过了");
                } else {
                    // flush_time is compared with currentTimeMillis after multiplying by 1000L, so
                    // it is taken as seconds and converted to milliseconds in long arithmetic.
                    long flushTime = accountRecyclerInfoBean.getInfo().getFlush_time() * 1000L;
                    Logger.e("flushTime:" + flushTime);
                    Logger.e("Time difference:" + (System.currentTimeMillis() - flushTime));
                    // 7L * 24 * 60 * 60 * 1000 is 604,800,000 ms; the L keeps the product in long.
                    // A flush three days ago gives 259,200,000, which is below the limit, so only
                    // the toast appears.
                    if (System.currentTimeMillis() - flushTime < 7L * 24 * 60 * 60 * 1000) {
                        UIHelper.showToast("每七天可更新一次");
                    } else {
                        showRefreshRuleDialog();
                    }
                }
            }
        });

        // The amount is parsed before the checks; the dialog opens only for an unrecycled account
        // with no pending refresh and a positive amount, e.g. "0" stops at the third toast.
        mBtnRecycle.setOnClickListener(v -> {
            if (accountRecyclerInfoBean != null && accountRecyclerInfoBean.getInfo() != null) {
                float recycleTotal = Float.parseFloat(accountRecyclerInfoBean.getInfo().getRecycle_amount());
                if (accountRecyclerInfoBean.getInfo().getIs_recycle() == 1) {
                    UIHelper.showToast("这个游戏账号已经回收过了");
                } else {
                    if (isRefresh) {
                        UIHelper.showToast("回收金额正在更新中...");
                    } else {
                        if (recycleTotal <= 0) {
                            UIHelper.showToast("可回收金额必须要大于0");
                        } else {
                            showRecyclerRuleDialog();
                        }
                    }
                }
            }
        });
    }

    /**
     * Seconds left on the rule dialog's countdown; it starts at 10 and is reset to 10 when a
     * countdown finishes.
     */
    public int recyclerRuleDown = 10;

    /**
     * Each run decrements first, so the first tick shows 9s; ticks show 9 down to 0 and the
     * eleventh run, at -1 and ten seconds after the first, hides the countdown, reveals the
     * buttons and resets the counter.
     */
    Runnable recyclerRunnable = new Runnable() {
        @Override
        public void run() {
            recyclerRuleDown--;
            if (recyclerRuleDown < 0) {
                llCountDown.setVisibility(View.GONE);
                llButtons.setVisibility(View.VISIBLE);
                recyclerRuleDown = 10;
                // This run is not reposted, so removeCallbacks also drops any other queued copy of
                // the runnable and the chain stops.
                mHandler.removeCallbacks(this);
            } else {
                llCountDown.setVisibility(View.VISIBLE);
                llButtons.setVisibility(View.GONE);
                tvTimeCountDown.setText(recyclerRuleDown + "s");
                mHandler.postDelayed(this, 1000);
            }
        }
    };

    /**
     * Serves the rule dialog's buttons, which the countdown keeps hidden until it ends: cancel
     * only dismisses, confirm dismisses and opens the payout dialog.
     */
    View.OnClickListener onClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            switch (v.getId()) {
                case R.id.btn_cancel:
                    if (recyclerRuleDialog != null && recyclerRuleDialog.isShowing()) {
                        recyclerRuleDialog.dismiss();
                    }
                    break;
                case R.id.btn_confirm:
                    if (recyclerRuleDialog != null && recyclerRuleDialog.isShowing()) {
                        recyclerRuleDialog.dismiss();
                    }
                    showRecyclerDialog();
                    break;
            }
        }
    };

    /**
     * Serves the refresh rule dialog: confirm dismisses it and sends the refresh request for rid,
     * cancel only dismisses.
     */
    View.OnClickListener refreshOnClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            switch (v.getId()) {
                case R.id.btn_cancel:
                    if (refreshRuleDialog != null && refreshRuleDialog.isShowing()) {
                        refreshRuleDialog.dismiss();
                    }
                    break;
                case R.id.btn_confirm:
                    if (refreshRuleDialog != null && refreshRuleDialog.isShowing()) {
                        refreshRuleDialog.dismiss();
                    }
                    recycleInfoReflush(rid);
                    break;
            }
        }
    };

    /**
     * Stores the response first so the click listeners and setLeftTime see it; the header is
     * filled only when info is present, while the list below is updated either way.
     */
    private void setViewValue(AccountRecyclerInfoBean accountRecyclerInfoBean) {
        this.accountRecyclerInfoBean = accountRecyclerInfoBean;
        if (accountRecyclerInfoBean.getInfo() != null) {
            AccountRecyclerInfoBean.GameInfoBean gameInfoBean = accountRecyclerInfoBean.getInfo();
            mGameIconIV.loadImageDefault(gameInfoBean.getGameicon());
            mTvGameName.setText(gameInfoBean.getGamename());
            mTvGamePlatform.setText(gameInfoBean.getPlat_name());
            // Color.parseColor accepts only "#RRGGBB" or "#AARRGGBB" style strings; anything else
            // leaves the colour as it was.
            try {
                mTvGamePlatform.setTextColor(Color.parseColor(gameInfoBean.getPlat_color()));
            } catch (Exception e) {
                e.printStackTrace();
            }
            mTvRecycleAccount.setText(gameInfoBean.getPlat_username());
            mTvTotalCharge.setText(gameInfoBean.getPay_total());
            mTvCharged.setText(gameInfoBean.getHas_recycled_total());
            mTvCurrentRate.setText(gameInfoBean.getRecycle_discount() + "%");
            mTvRecycleTotal.setText(gameInfoBean.getRecycle_amount());

            // Colours are reset on each load so the red left by an earlier "更新中..." on the total
            // charge is undone when the flush has ended.
            mTvTotalCharge.setTextColor(Color.parseColor("#1B1B1B"));
            mTvRecycleTotal.setTextColor(Color.parseColor("#FF5151"));

            // is_flush arrives as a string and is_recycle as an int, hence the two kinds of
            // comparison. A flush in progress overrides the totals just written and blocks the
            // recycle button through isRefresh until a load without it.
            if ("1".equals(gameInfoBean.getIs_flush())) {
                isRefresh = true;
                mTvUpdateData.setText("更新中...");
                mTvTotalCharge.setText("更新中...");
                mTvTotalCharge.setTextColor(Color.parseColor("#FF5151"));
                mTvRecycleTotal.setText("更新中...");
                mTvRecycleTotal.setTextColor(Color.parseColor("#FF5151"));
            } else {
                isRefresh = false;
                mTvUpdateData.setText("更新数据");
            }
            // The same is_recycle flag that both click listeners check decides the button's look:
            // gray "已回收" for 1, orange "回收" otherwise.
            if (gameInfoBean.getIs_recycle() == 1) {
                mBtnRecycle.setBackgroundResource(R.drawable.shape_bg_gray_2);
                mBtnRecycle.setText("已回收");
            } else {
                mBtnRecycle.setBackgroundResource(R.drawable.shape_bg_orange);
                mBtnRecycle.setText("回收");
            }
            // Must run after accountRecyclerInfoBean is assigned above, since setLeftTime reads
            // the stored field.
            setLeftTime();
        }

        // A null or empty list only shows the empty view and leaves the adapter's previous items
        // in place; a non-empty list replaces them all.
        if (mAdapter != null) {
            List<AccountRecyclerInfoBean.RecycleItem> recycleList = accountRecyclerInfoBean.getList();
            if (recycleList != null && recycleList.size() > 0) {
                mFlEmptyView.setVisibility(View.GONE);
                mAdapter.clear();
                mAdapter.addAll(recycleList);
                mAdapter.notifyDataSetChanged();
            } else {
                mFlEmptyView.setVisibility(View.VISIBLE);
            }
        }
    }

    /**
     * Within seven days of the last flush, hides the update link and shows how long until the next
     * refresh is allowed; afterwards it shows the link again.
     */
    private void setLeftTime() {
        long flushTime = accountRecyclerInfoBean.getInfo().getFlush_time() * 1000L;
        long timeDifference = System.currentTimeMillis() - flushTime;
        if (timeDifference < 7L * 24 * 60 * 60 * 1000) {
            llLeftTime.setVisibility(View.VISIBLE);
            mTvUpdateData.setVisibility(View.GONE);
            long leftTimeDifference = 7L * 24 * 60 * 60 * 1000 - timeDifference;
            // Integer division truncates: 2 days 5 hours left gives leftDay 2 and "2天"; 20 hours
            // 40 minutes gives leftDay 0, leftHour 20 and "20小时". 86,400,000 fits in an int.
            int leftDay = (int) (leftTimeDifference / (1000 * 3600 * 24));
            int leftHour = (int) (leftTimeDifference % (1000 * 3600 * 24) / (1000 * 3600));
            StringBuilder builder = new StringBuilder();
            if (leftDay > 0) {
                builder.append(String.valueOf(leftDay) + "天");
            } else {
                // With under an hour left, leftHour is 0 and is shown as 1小时 rather than 0.
                int lHour = leftHour == 0 ? 1 : leftHour;
                builder.append(String.valueOf(lHour) + "小时");
            }

            tvLeftTime.setText(builder.toString());
        } else {
            llLeftTime.setVisibility(View.GONE);
            mTvUpdateData.setVisibility(View.VISIBLE);
        }

    }

    /**
     * The dialog can't be cancelled by back or an outside touch, so its buttons are the only way
     * out. Each show restarts the countdown from recyclerRuleDown, which is 10 after any finished
     * run.
     */
    public void showRecyclerRuleDialog() {
        if (recyclerRuleDialog == null) {
            View view = LayoutInflater.from(_mActivity).inflate(R.layout.layout_dialog_recycler_rule, null);
            recyclerRuleDialog = new CommonDialog(_mActivity, view, ScreenUtils.getScreenWidth(_mActivity) - SizeUtils.dp2px(_mActivity, 24), ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.CENTER);
            recyclerRuleDialog.setCanceledOnTouchOutside(false);
            recyclerRuleDialog.setCancelable(false);
            // The runnable uses these three views. They are assigned here before the first post at
            // the end of this method, just before show().
            llCountDown = (LinearLayout) recyclerRuleDialog.findViewById(R.id.ll_count_down);
            tvTimeCountDown = (TextView) recyclerRuleDialog.findViewById(R.id.tv_time_count_down);
            llButtons = (LinearLayout) recyclerRuleDialog.findViewById(R.id.ll_buttons);
            Button btnConfirm = (Button) recyclerRuleDialog.findViewById(R.id.btn_confirm);
            Button btnCancel = (Button) recyclerRuleDialog.findViewById(R.id.btn_cancel);
            TextView tvTips2 = (TextView) recyclerRuleDialog.findViewById(R.id.tv_tips_2);
            // Html.fromHtml renders the markup inside the string resource, so the tip can carry
            // formatting.
            tvTips2.setText(Html.fromHtml(_mActivity.getResources().getString(R.string.update_rule_3)));
            btnConfirm.setOnClickListener(onClickListener);
            btnCancel.setOnClickListener(onClickListener);
        }
        // The post puts the first tick behind the current message, so it shows 9s and hides the
        // buttons right as the dialog appears.
        mHandler.post(recyclerRunnable);
        recyclerRuleDialog.show();
    }


    /**
     * Built once like the other dialogs and not cancellable, with no countdown; its confirm button
     * leads straight to the refresh request.
     */
    public void showRefreshRuleDialog() {
        if (refreshRuleDialog == null) {
            View view = LayoutInflater.from(_mActivity).inflate(R.layout.layout_dialog_refresh_rule, null);
            refreshRuleDialog = new CommonDialog(_mActivity, view, ScreenUtils.getScreenWidth(_mActivity) - SizeUtils.dp2px(_mActivity, 24), ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.CENTER);
            refreshRuleDialog.setCanceledOnTouchOutside(false);
            refreshRuleDialog.setCancelable(false);
            Button btnConfirm = (Button) refreshRuleDialog.findViewById(R.id.btn_confirm);
            Button btnCancel = (Button) refreshRuleDialog.findViewById(R.id.btn_cancel);
            TextView tvTips1 = (TextView) refreshRuleDialog.findViewById(R.id.tv_tips_1);
            TextView tvTips2 = (TextView) refreshRuleDialog.findViewById(R.id.tv_tips_2);

            tvTips1.setText(Html.fromHtml(_mActivity.getResources().getString(R.string.update_rule_1)));
            tvTips2.setText(Html.fromHtml(_mActivity.getResources().getString(R.string.update_rule_2)));
            btnConfirm.setOnClickListener(refreshOnClickListener);
            btnCancel.setOnClickListener(refreshOnClickListener);
        }
        refreshRuleDialog.show();
    }


    /**
     * Content is filled from accountRecyclerInfoBean only when the dialog is first built, so later
     * shows keep those values. Only outside touches are disabled here.
     */
    private void showRecyclerDialog() {
        if (recyclerDialog == null) {
            View view = LayoutInflater.from(_mActivity).inflate(R.layout.layout_dialog_do_recycle, null);
            recyclerDialog = new CommonDialog(_mActivity, view, ScreenUtils.getScreenWidth(_mActivity) - SizeUtils.dp2px(_mActivity, 24), ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.CENTER);
            recyclerDialog.setCanceledOnTouchOutside(false);

            mTvGameName2 = (TextView) recyclerDialog.findViewById(R.id.tv_game_name);
            mTvClientName = (TextView) recyclerDialog.findViewById(R.id.tv_client_name);
            mTvGameAccount = (TextView) recyclerDialog.findViewById(R.id.tv_game_account);
            mTvAmount = (TextView) recyclerDialog.findViewById(R.id.tv_amount);

            mRbTabGold = (RadioButton) recyclerDialog.findViewById(R.id.rb_tab_gold);
            mRbTabAlipay = (RadioButton) recyclerDialog.findViewById(R.id.rb_tab_alipay);

            mFlAlipay = (FrameLayout) recyclerDialog.findViewById(R.id.fl_alipay);
            mFlBalance = (FrameLayout) recyclerDialog.findViewById(R.id.fl_balance);
            mTvBalance = (TextView) recyclerDialog.findViewById(R.id.tv_balance);

            mLlTypeGolden = (LinearLayout) recyclerDialog.findViewById(R.id.ll_type_golden);
            mTvUsername = (TextView) recyclerDialog.findViewById(R.id.tv_username);
            mLlLayoutAlipay = (LinearLayout) recyclerDialog.findViewById(R.id.ll_layout_alipay);
            mTvAlipayAccount = (TextView) recyclerDialog.findViewById(R.id.tv_alipay_account);
            mTvAlipayName = (TextView) recyclerDialog.findViewById(R.id.tv_alipay_name);

            mBtnBindAlipay = (Button) recyclerDialog.findViewById(R.id.btn_bind_alipay);
            mBtnCancel = (Button) recyclerDialog.findViewById(R.id.btn_cancel);
            mBtnConfirm = (Button) recyclerDialog.findViewById(R.id.btn_confirm);

            rgTab = (RadioGroup) recyclerDialog.findViewById(R.id.rg_tab);

            if (accountRecyclerInfoBean.getInfo() != null) {
                AccountRecyclerInfoBean.GameInfoBean gameInfoBean = accountRecyclerInfoBean.getInfo();
                mTvGameName2.setText(gameInfoBean.getGamename());
                mTvClientName.setText(gameInfoBean.getPlat_name());
                try {
                    mTvClientName.setTextColor(Color.parseColor(gameInfoBean.getPlat_color()));
                } catch (Exception e) {
                    e.printStackTrace();
                }
                mTvGameAccount.setText(gameInfoBean.getPlat_username());
                mTvAmount.setText(gameInfoBean.getRecycle_amount());

            }

            mBtnCancel.setOnClickListener(recyclerClickListener);
            mBtnConfirm.setOnClickListener(recyclerClickListener);
            mBtnBindAlipay.setOnClickListener(recyclerClickListener);

            //用户名
            String username = UserInfoModle.getInstance().getUserInfo().getUsername();
            mTvUsername.setText(Utils.hideTelNum(username));
            //支付宝
            setAlipayInfo();

            // The listener is set before check() so that the initial check below runs it and sets
            // the first layout.
            rgTab.setOnCheckedChangeListener((group, checkedId) -> {
                switch (checkedId) {
                    case R.id.rb_tab_gold:
                        mLlTypeGolden.setVisibility(View.VISIBLE);
                        mLlLayoutAlipay.setVisibility(View.GONE);
                        mBtnBindAlipay.setVisibility(View.GONE);
                        break;
                    // The Alipay tab shows the bound account's details, or the bind button when no
                    // Alipay account is bound.
                    case R.id.rb_tab_alipay:
                        mLlTypeGolden.setVisibility(View.GONE);
                        if (UserInfoModle.getInstance().isBindAlipay()) {
                            mLlLayoutAlipay.setVisibility(View.VISIBLE);
                            mBtnBindAlipay.setVisibility(View.GONE);
                        } else {
                            mLlLayoutAlipay.setVisibility(View.GONE);
                            mBtnBindAlipay.setVisibility(View.VISIBLE);
                        }
                        break;
                    default:
                        break;
                }
            });
            rgTab.check(R.id.rb_tab_gold);

            // Amounts below 50 hide the Alipay tab, leaving gold as the only payout; e.g. "30.5"
            // parses to 30.5 and hides it. This runs only on the first build.
            float rc = Float.parseFloat(accountRecyclerInfoBean.getInfo().getRecycle_amount());
            if (rc < 50) {
                mRbTabAlipay.setVisibility(View.GONE);
            }
        }
        recyclerDialog.show();
    }

    /**
     * Fills the Alipay fields only for a bound account; otherwise they keep the layout's text
     * until onFragmentResult writes them.
     */
    private void setAlipayInfo() {
        if (UserInfoModle.getInstance().isBindAlipay()) {
            mTvAlipayAccount.setText(UserInfoModle.getInstance().getUserInfo().getAlipay_account());
            mTvAlipayName.setText(UserInfoModle.getInstance().getUserInfo().getAlipay_name());
        }
    }

    /**
     * Passed to startForResult and matched in onFragmentResult to recognise the bind result.
     */
    private final int bindAlipayRequestCode = 100;

    /**
     * Every button dismisses the payout dialog first. Bind opens BindAlipayFragment for a result;
     * confirm maps the checked tab to a payType, "2" for gold and "1" for Alipay.
     */
    View.OnClickListener recyclerClickListener = view -> {
        switch (view.getId()) {
            case R.id.btn_bind_alipay:
                if (recyclerDialog != null && recyclerDialog.isShowing()) {
                    recyclerDialog.dismiss();
                }
                startForResult(new BindAlipayFragment(), bindAlipayRequestCode);
                break;
            case R.id.btn_cancel:
                if (recyclerDialog != null && recyclerDialog.isShowing()) {
                    recyclerDialog.dismiss();
                }
                break;
            case R.id.btn_confirm:
                if (recyclerDialog != null && recyclerDialog.isShowing()) {
                    recyclerDialog.dismiss();
                }
                // Stays empty only if neither tab is checked, and is then sent as is.
                String payType = "";
                if (rgTab.getCheckedRadioButtonId() == R.id.rb_tab_gold) {
                    payType = "2";
                } else if (rgTab.getCheckedRadioButtonId() == R.id.rb_tab_alipay) {
                    if (UserInfoModle.getInstance().isBindAlipay()) {
                        payType = "1";
                    } else {
                        UIHelper.showToast("请先去绑定支付宝");
                        // The dialog is already dismissed at this point, so after the toast the
                        // user has to start the flow again.
                        return;
                    }
                }
                recycleAccount(rid, payType);
                break;
        }
    };

    @Override
    protected void onFragmentResult(int requestCode, int resultCode, Bundle data) {
        super.onFragmentResult(requestCode, resultCode, data);
        if (requestCode == bindAlipayRequestCode && resultCode == 200) {
            getUserInfo();
            if (mTvAlipayAccount == null || mTvAlipayName == null) return;
            if (recyclerDialog != null && !recyclerDialog.isShowing()) {
                recyclerDialog.show();
            }
            mLlLayoutAlipay.setVisibility(View.VISIBLE);
            mBtnBindAlipay.setVisibility(View.GONE);
            mTvAlipayAccount.setText(data.getString("alipay_account"));
            mTvAlipayName.setText(data.getString("alipay_name"));
        }
    }

    /**
     * Needs a logged-in user and returns silently without one. The request runs on the io
     * scheduler, the loading indicator starts on subscription and the result arrives on the main
     * thread. A success state fills the views, another state shows the server message, a null
     * response is ignored and errors are only logged.
     */
    private void getRecycleAccountList(String rid) {
        if (UserInfoModle.getInstance().getUserInfo() == null) {
            return;
        }
        String username = UserInfoModle.getInstance().getUserInfo().getUsername();
        String token = UserInfoModle.getInstance().getUserInfo().getToken();
        addSubscrebe(RetrofitManager.build().getRecycleAccountInfo(username, token, rid)
                .subscribeOn(Schedulers.io())
                .doOnSubscribe(this::loading)
                .subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(accountRecyclerInfoBeanBaseBean -> {
                    loadingComplete();
                    if (accountRecyclerInfoBeanBaseBean != null) {
                        if (accountRecyclerInfoBeanBaseBean.isStateOK()) {
                            setViewValue(accountRecyclerInfoBeanBaseBean.getData());
                        } else {
                            UIHelper.showToast(accountRecyclerInfoBeanBaseBean.getMsg());
                        }
                    }
                }, throwable -> {
                    loadingComplete();
                    throwable.printStackTrace();
                    Logger.e("onError:" + throwable.getMessage());
                })
        );


    }

    /**
     * On success it marks the header as updating and sets isRefresh at once, then reloads; the
     * reload then resets isRefresh from the server's is_flush value.
     */
    private void recycleInfoReflush(String rid) {
        if (UserInfoModle.getInstance().getUserInfo() == null) {
            return;
        }
        String username = UserInfoModle.getInstance().getUserInfo().getUsername();
        String token = UserInfoModle.getInstance().getUserInfo().getToken();

        addSubscrebe(RetrofitManager.build().recycleInfoReflush(username, token, rid)
                .subscribeOn(Schedulers.io())
                .doOnSubscribe(this::loading)
                .subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(baseBean -> {
                    loadingComplete();
                    if (baseBean != null) {
                        if (baseBean.isStateOK()) {
                            mTvUpdateData.setText("更新中...");
                            isRefresh = true;
                            mTvTotalCharge.setText("更新中...");
                            mTvRecycleTotal.setText("更新中...");
                            mTvTotalCharge.setTextColor(Color.parseColor("#FF5151"));
                            mTvRecycleTotal.setTextColor(Color.parseColor("#FF5151"));
                            getRecycleAccountList(rid);
                        } else {
                            UIHelper.showToast(baseBean.getMsg());
                        }
                    }
                }, throwable -> {
                    loadingComplete();
                    throwable.printStackTrace();
                    Logger.e("onError:" + throwable.getMessage());
                })
        );

    }


    /**
     * Sends the payout choice made in the payout dialog; on success it reloads the account, so the
     * button and list show the server's new recycle state.
     */
    private void recycleAccount(String rid, String payType) {
        if (UserInfoModle.getInstance().getUserInfo() == null) {
            return;
        }
        String username = UserInfoModle.getInstance().getUserInfo().getUsername();
        String token = UserInfoModle.getInstance().getUserInfo().getToken();

        addSubscrebe(RetrofitManager.build().recycleAccount(username, token, rid, payType)
                .subscribeOn(Schedulers.io())
                .doOnSubscribe(this::loading)
                .subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(baseBean -> {
                    loadingComplete();
                    if (baseBean != null) {
                        if (baseBean.isStateOK()) {
                            getRecycleAccountList(rid);
                        } else {
                            UIHelper.showToast(baseBean.getMsg());
                        }
                    }
                }, throwable -> {
                    loadingComplete();
                    throwable.printStackTrace();
                    Logger.e("onError:" + throwable.getMessage());
                })
        );

    }


}
