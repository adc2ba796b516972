/*
 * Shows a rebate application form: bindView reads four request keys from the arguments, finds the
 * form views, then asks the server for the user's past accounts so the form can be prefilled from
 * the history list. The history list opens with request code 201 and reports back through
 * onFragmentResult. Tapping the recharge time fetches per-day totals for the typed account and
 * shows them in a dropdown popup. A tap on a row there fills the date, the detail line and the
 * rechargeAmount field. btnConfirm checks the inputs and submits them, and a successful reply
 * opens the detail screen for the returned id.
 */
package com.quavizo.xiaomashouyou.ui.fragment.newbtmodule;

import android.graphics.drawable.ColorDrawable;
import android.os.Build;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.PopupWindow;
import android.widget.TextView;

import butterknife.OnClick;

import com.github.jdsjlzx.BaseRecyclerAdapter;
import com.quavizo.xiaomashouyou.R;
import com.quavizo.xiaomashouyou.base.BasePresenter;
import com.quavizo.xiaomashouyou.model.UserInfoModle;
import com.quavizo.xiaomashouyou.model.bean.BTAccountAmountBean;
import com.quavizo.xiaomashouyou.model.bean.BTAccountBean;
import com.quavizo.xiaomashouyou.model.bean.UserInfoBean;
import com.quavizo.xiaomashouyou.net.RetrofitManager;
import com.quavizo.xiaomashouyou.ui.fragment.BaseFragment;
import com.quavizo.xiaomashouyou.ui.holder.HistoryDaysHolder;
import com.quavizo.xiaomashouyou.utils.UIHelper;
import com.quavizo.xiaomashouyou.utils.logger.Logger;

import java.util.ArrayList;
import java.util.List;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * <p>
 * 描述：返利申请
 * </p>
 */
public class ApplyRebatesFragment extends BaseFragment {
    /**
     * Request keys copied from the arguments in bindView; cid goes with all three requests, while
     * plat_id, gameid and client_type go only with the history-account request.
     */
    String cid;
    String plat_id;
    String gameid;
    String client_type;

    private EditText etGameAccount;
    private EditText etServer;
    private EditText etRoleName;
    private EditText etRoleId;
    private TextView tvRechargeTime;
    private TextView tvRechargeTimeDetail;
    private View line1;
    private EditText etRechargeAmount;
    private EditText etComment;
    private Button btnConfirm;
    private TextView tvApplyRecord;
    private TextView tvHistortyAccount;

    /**
     * Null until the history request succeeds; after that it is non-null even when the server sent
     * no data, so toHistoryAccount treats null and empty alike.
     */
    private ArrayList<BTAccountBean> btAccountBeanList;
    /**
     * Position of the account last picked in the history list, or -1 before any pick; it is sent
     * to the list and returned from it, so it survives each round trip.
     */
    private int currentItem = -1;
    /**
     * The popup, its RecyclerView and its adapter are built on the first showHistoryDaysPop call
     * and reused afterwards.
     */
    private PopupWindow historyDaysPop;
    private RecyclerView historyDaysRecyclerView = null;
    private BaseRecyclerAdapter historyDaysAdapter;

    /**
     * Day total taken from the tapped popup row; it stays null until a row is tapped, and
     * btnConfirm refuses to submit while it is empty.
     */
    private String rechargeAmount;

    /**
     * Packs the four strings under the keys that bindView reads back.
     */
    public static ApplyRebatesFragment newInstance(String cid, String plat_id, String gameid, String client_type) {
        Bundle args = new Bundle();
        args.putString("cid", cid);
        args.putString("plat_id", plat_id);
        args.putString("gameid", gameid);
        args.putString("client_type", client_type);
        ApplyRebatesFragment fragment = new ApplyRebatesFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public int getContentLayout() {
        return R.layout.fragment_apply_rebates;
    }

    @Override
    protected String getBaseFragmentTag() {
        return "返利申请";
    }

    @Override
    public BasePresenter getPresenter() {
        return null;
    }

    @Override
    public void bindView(Bundle savedInstanceState) {
        // Without arguments the four keys stay null and are passed to the requests as null.
        if (getArguments() != null) {
            cid = getArguments().getString("cid");
            plat_id = getArguments().getString("plat_id");
            gameid = getArguments().getString("gameid");
            client_type = getArguments().getString("client_type");
        }
        initActionBackBarAndTitle("返利申请");
        // Views must be looked up before the history request, because its callback recolours
        // tvHistortyAccount.
        initViews();
        getBTHistoryAccount();
    }

    @OnClick(R.id.tv_apply_record)
    public void applyRecord() {
        start(new ApplyRecordFragment());
    }

    private void initViews() {
        tvApplyRecord = (TextView) findViewById(R.id.tv_apply_record);
        etGameAccount = (EditText) findViewById(R.id.et_game_account);
        tvHistortyAccount = (TextView) findViewById(R.id.tv_historty_account);
        etServer = (EditText) findViewById(R.id.et_server);
        etRoleName = (EditText) findViewById(R.id.et_role_name);
        etRoleId = (EditText) findViewById(R.id.et_role_id);
        tvRechargeTime = (TextView) findViewById(R.id.tv_recharge_time);
        tvRechargeTimeDetail = (TextView) findViewById(R.id.tv_recharge_time_detail);
        etRechargeAmount = (EditText) findViewById(R.id.et_recharge_amount);
        etComment = (EditText) findViewById(R.id.et_comment);
        btnConfirm = (Button) findViewById(R.id.btn_confirm);
        line1 = findViewById(R.id.line_1);
    }

    @OnClick(R.id.tv_recharge_time)
    public void chooseTime() {
        // The account is required because the popup lists recharge days for this exact account.
        String gameAccount = etGameAccount.getText().toString().trim();
        if (TextUtils.isEmpty(gameAccount)) {
            UIHelper.showToast(etGameAccount.getHint());
            return;
        }
        getBTAccountAmount(gameAccount);
    }

    @OnClick(R.id.tv_historty_account)
    public void toHistoryAccount() {
        if (btAccountBeanList == null || btAccountBeanList.size() == 0) {
            UIHelper.showToast("您还没有历史账号");
            return;
        }
        // Request code 201 must match the check in onFragmentResult, or the picked account is
        // dropped.
        BaseFragment fragment = new HistoryBTAccountListFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("currentItem", currentItem);
        bundle.putParcelableArrayList("btAccountBeanList", btAccountBeanList);
        fragment.setArguments(bundle);
        startForResult(fragment, 201);
    }

    @OnClick(R.id.btn_confirm)
    public void btnConfirm() {
        // Fields are checked top to bottom and the first empty one stops the submit with a toast;
        // role id and comment are optional and may be sent empty.
        String gameAccount = etGameAccount.getText().toString().trim();
        if (TextUtils.isEmpty(gameAccount)) {
            UIHelper.showToast(etGameAccount.getHint());
            return;
        }
        String server = etServer.getText().toString().trim();
        if (TextUtils.isEmpty(server)) {
            UIHelper.showToast(etServer.getHint());
            return;
        }
        String roleName = etRoleName.getText().toString().trim();
        if (TextUtils.isEmpty(roleName)) {
            UIHelper.showToast("请输入角色名称");
            return;
        }
        String roleId = etRoleId.getText().toString().trim();
        String rechargeTime = tvRechargeTime.getText().toString().trim();
        if (TextUtils.isEmpty(rechargeTime)) {
            UIHelper.showToast(tvRechargeTime.getHint());
            return;
        }
        // The shown date and this stored total are both set by the same popup tap, so this check
        // fails until a day has been picked.
        if (TextUtils.isEmpty(rechargeAmount)) {
            UIHelper.showToast(tvRechargeTime.getHint());
            return;
        }
        String amount = etRechargeAmount.getText().toString().trim();
        if (TextUtils.isEmpty(amount)) {
            UIHelper.showToast("请输入充值金额");
            return;
        }
        String comment = etComment.getText().toString().trim();

        // rechargeAmount is the day total from the server row, while amount is the figure the user
        // typed; both are sent.
        applyBTReward(gameAccount, server, roleName, roleId, rechargeTime, rechargeAmount, amount, comment);
    }

    @Override
    protected void onFragmentResult(int requestCode, int resultCode, Bundle data) {
        super.onFragmentResult(requestCode, resultCode, data);
        // 202 is the result code HistoryBTAccountListFragment sets when a row is tapped; any other
        // result leaves the form unchanged.
        if (requestCode == 201 && resultCode == 202) {
            currentItem = data.getInt("currentItem");
            BTAccountBean bean = data.getParcelable("btAccountBean");
            if (bean != null) {
                etGameAccount.setText(bean.getPlat_username());
                // Each filled field gets its cursor moved to the end of the new text.
                etGameAccount.setSelection(etGameAccount.length());
                etServer.setText(bean.getYouxiqufu());
                etServer.setSelection(etServer.length());
                etRoleName.setText(bean.getJueseming());
                etRoleName.setSelection(etRoleName.length());
                etRoleId.setText(bean.getJueseid());
                etRoleId.setSelection(etRoleId.length());
            }
        }
    }


    /**
     * 网络请求 -------------------------------------------------------------------------------------
     */

    private void getBTHistoryAccount() {
        // With no logged-in user the method returns silently, so btAccountBeanList stays null and
        // the history link reports no accounts.
        UserInfoBean userInfoBean = UserInfoModle.getInstance().getUserInfo();
        if (userInfoBean == null) {
            return;
        }
        addSubscrebe(RetrofitManager.build()
                .getBTHistoryAccount(userInfoBean.getUsername(), userInfoBean.getToken(), cid, plat_id, gameid, client_type)
                .subscribeOn(Schedulers.io())
                .subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(baseBean -> {
                    loadingComplete();
                    if (baseBean != null) {
                        if (baseBean.isStateOK()) {
                            // A fresh list replaces any earlier one; with null data it stays empty
                            // and the link keeps its original colour.
                            btAccountBeanList = new ArrayList<>();
                            if (baseBean.getData() != null) {
                                btAccountBeanList.addAll(baseBean.getData());
                                tvHistortyAccount.setTextColor(_mActivity.getResources().getColor(R.color.color_blue_2));
                            }
                        } else {
                            UIHelper.showToast(baseBean.getMsg());
                        }
                    }
                }, e -> {
                    // Failures are only logged and shown as a toast; the account list keeps its
                    // previous value.
                    e.printStackTrace();
                    Logger.e("onError:" + e.getMessage());
                    UIHelper.showToast(e.getMessage());
                })

        );
    }

    private void getBTAccountAmount(String gameAccount) {
        // Same user check as the other requests; with no user the tap on the recharge time does
        // nothing.
        UserInfoBean userInfoBean = UserInfoModle.getInstance().getUserInfo();
        if (userInfoBean == null) {
            return;
        }
        addSubscrebe(RetrofitManager.build()
                .getBTAccountAmount(userInfoBean.getUsername(), userInfoBean.getToken(), cid, gameAccount)
                .subscribeOn(Schedulers.io())
                .subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(baseBean -> {
                    loadingComplete();
                    if (baseBean != null) {
                        if (baseBean.isStateOK()) {
                            if (baseBean.getData() != null) {
                                // Any non-null list opens the popup, so an empty list opens it
                                // with no rows.
                                showHistoryDaysPop(baseBean.getData());
                            } else {
                                UIHelper.showToast("当前账号无充值历史");
                            }
                        } else {
                            UIHelper.showToast(baseBean.getMsg());
                        }
                    }
                }, e -> {
                    e.printStackTrace();
                    Logger.e("onError:" + e.getMessage());
                    UIHelper.showToast(e.getMessage());
                })

        );
    }

    private void applyBTReward(String gameAccount, String server, String roleName, String roleId, String rechargeTime, String rechargeAmount, String amount, String comment) {
        // Sends both the server day total and the typed amount along with the form fields.
        UserInfoBean userInfoBean = UserInfoModle.getInstance().getUserInfo();
        if (userInfoBean == null) {
            return;
        }
        addSubscrebe(RetrofitManager.build()
                .applyBTReward(userInfoBean.getUsername(), userInfoBean.getToken(), cid, gameAccount, server, roleName, roleId, rechargeTime, rechargeAmount, amount, comment)
                .subscribeOn(Schedulers.io())
                .subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(baseBean -> {
                    loadingComplete();
                    if (baseBean != null) {
                        if (baseBean.isStateOK()) {
                            // On success the data is the new reward id; it opens the detail screen
                            // with flag true, and an empty id leaves the form in place.
                            String reward_id = baseBean.getData();
                            if (!TextUtils.isEmpty(reward_id)) {
                                startWithPop(RebatesDetailFragment.newInstance(reward_id, true));
                            }
                        } else {
                            UIHelper.showToast(baseBean.getMsg());
                        }
                    }
                }, e -> {
                    e.printStackTrace();
                    Logger.e("onError:" + e.getMessage());
                    UIHelper.showToast(e.getMessage());
                })

        );
    }


    /**
     * Fills the shared adapter with the given days and anchors the popup below line1.
     */
    private void showHistoryDaysPop(List<BTAccountAmountBean> daysData) {
        // The popup width is taken from tvRechargeTime when the popup is first built and is not
        // updated on later calls.
        if (historyDaysPop == null) {
            View layoutView = LayoutInflater.from(getActivity()).inflate(R.layout.layout_pop, null);

            if (historyDaysRecyclerView == null) {
                historyDaysRecyclerView = (RecyclerView) layoutView.findViewById(R.id.recyclerView);
                LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getActivity());
                historyDaysRecyclerView.setLayoutManager(linearLayoutManager);
                List<BTAccountAmountBean> mList = new ArrayList<>();
                historyDaysAdapter = new BaseRecyclerAdapter<BTAccountAmountBean>(mList, R.layout.item_simple_text, HistoryDaysHolder.class);
                historyDaysRecyclerView.setAdapter(historyDaysAdapter);
            }
            // The last argument makes the popup focusable, so it receives touches and key events
            // while open.
            historyDaysPop = new PopupWindow(layoutView, tvRechargeTime.getWidth(), ViewGroup.LayoutParams.WRAP_CONTENT, true);
            historyDaysPop.setOutsideTouchable(false);
            // Alpha 0, so the background is fully transparent.
            ColorDrawable dw = new ColorDrawable(0x00000000);
            historyDaysPop.setBackgroundDrawable(dw);
        }
        // Rows are replaced on every call, so the popup only ever lists the days of the latest
        // request.
        historyDaysAdapter.clear();
        historyDaysAdapter.addAll(daysData);
        historyDaysAdapter.notifyDataSetChanged();
        // The listener is set again on every call. For a row with date D and amount 100, the date
        // text becomes D, rechargeAmount becomes "100" and the detail line reads D followed by the
        // total 100.
        historyDaysAdapter.setmOnItemClickListener((itemView, position, item) -> {
            if (item != null && item instanceof BTAccountAmountBean) {
                BTAccountAmountBean mBean = (BTAccountAmountBean) item;
                tvRechargeTimeDetail.setVisibility(View.VISIBLE);
                tvRechargeTime.setText(mBean.getChongzhiriqi());
                rechargeAmount = mBean.getChongzhijine();
                tvRechargeTimeDetail.setText(mBean.getChongzhiriqi() + "充值总额为" + mBean.getChongzhijine() + "元");
            }
            // Any tap closes the popup, even one whose item is not a BTAccountAmountBean.
            if (historyDaysPop != null && historyDaysPop.isShowing()) {
                historyDaysPop.dismiss();
            }
        });
        // The showAsDropDown overload with a gravity argument exists only from KitKat. The gravity
        // is Gravity.RIGHT, matching the older fallback.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            // Shifted 12 px right and 6 px down from the line1 anchor.
            historyDaysPop.showAsDropDown(line1, 12, 6, Gravity.RIGHT);
        } else {
            // Older devices place it against the window edge instead, with half the height of
            // tvRechargeTime as the y offset.
            historyDaysPop.showAtLocation(line1, Gravity.RIGHT, 12, tvRechargeTime.getHeight() / 2);
        }
    }

}
