/*
 * Shows a screen where the logged-in user submits a game account for a given game id and sees the
 * accounts already submitted for it. bindView reads the game id from the arguments, builds a
 * header holding the account input and button, puts that header above a pull-to-refresh list and
 * forces a first refresh, whose listener loads the list from the server. A successful submission
 * clears the input, shows a confirmation dialog, reloads the list and sets a flag that makes pop
 * hand result code 202 back to the previous fragment.
 */
package com.quavizo.xiaomashouyou.ui.fragment;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;

import butterknife.BindView;

import com.github.jdsjlzx.BaseRecyclerAdapter;
import com.github.jdsjlzx.recyclerview.LRecyclerView;
import com.github.jdsjlzx.recyclerview.LRecyclerViewAdapter;
import com.quavizo.xiaomashouyou.R;
import com.quavizo.xiaomashouyou.base.BasePresenter;
import com.quavizo.xiaomashouyou.model.UserInfoModle;
import com.quavizo.xiaomashouyou.net.RetrofitManager;
import com.quavizo.xiaomashouyou.ui.holder.RecyclerAccountRecordHolder;
import com.quavizo.xiaomashouyou.utils.UIHelper;
import com.quavizo.xiaomashouyou.utils.Utils;
import com.quavizo.xiaomashouyou.utils.logger.Logger;
import com.quavizo.xiaomashouyou.utils.utilcode.ScreenUtils;
import com.quavizo.xiaomashouyou.utils.utilcode.SizeUtils;
import com.quavizo.xiaomashouyou.widget.CommonDialog;

import java.util.ArrayList;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class CertificationRecordFragment extends BaseFragment {

    @BindView(R.id.fl_empty_view)
    View emptyView;
    /**
     * Game id sent with both requests; it stays empty when the fragment has no arguments.
     */
    String cid = "";

    @BindView(R.id.lRecyclerView)
    LRecyclerView mLRecyclerView;
    /**
     * Inflated in initHeaderView and added above the list rows in initL, so it scrolls together
     * with the list.
     */
    private View headerView;
    private EditText etValidationAccount;
    private Button btnValidation;

    /**
     * Holds the row data; lRecyclerViewAdapter wraps it to add the header and is notified after
     * each reload.
     */
    private BaseRecyclerAdapter mAdapter = null;
    private LRecyclerViewAdapter lRecyclerViewAdapter = null;

    /**
     * Stores the game id under the "cid" key, which bindView reads back.
     */
    public static CertificationRecordFragment newInstance(String cid) {

        CertificationRecordFragment certificationRecordFragment = new CertificationRecordFragment();
        Bundle bundle = new Bundle();
        bundle.putString("cid",cid);
        certificationRecordFragment.setArguments(bundle);
        return certificationRecordFragment;
    }

    /**
     * Set after any successful submission and never reset, so one success is enough for pop to
     * report a result.
     */
    private boolean isApply = false;
    @Override
    public void pop() {
        // Result 202 with no data is set before super.pop so the previous fragment can see it;
        // when nothing was submitted, no result is set.
        if (isApply){
            setFramgentResult(202,null);
        }
        super.pop();
    }

    @Override
    public void bindView(Bundle savedInstanceState) {

        // Without arguments cid keeps its empty default; with arguments that lack the key,
        // Bundle.getString gives null.
        if (getArguments() != null) {
            cid = getArguments().getString("cid");
        }

        // The header has to exist before initL adds it to the list adapter, and initL registers
        // the refresh listener that calls getRecycleAccountList before forceToRefresh is called.
        initHeaderView();
        initActionBackBarAndTitle("申请回收资格");
        initL();
        mLRecyclerView.forceToRefresh();
    }

    private void initHeaderView() {
        headerView = LayoutInflater.from(_mActivity).inflate(R.layout.layout_header_certification_record, null);

        etValidationAccount = headerView.findViewById(R.id.et_validation_account);
        btnValidation = headerView.findViewById(R.id.btn_validation);

        // Does nothing unless checkLogin passes; the trimmed input is rejected with a toast when
        // empty or when Utils.isChinese reports true, otherwise it is submitted with the current
        // cid.
        btnValidation.setOnClickListener(view -> {
            if (checkLogin()) {
                String account = etValidationAccount.getText().toString().trim();

                if (TextUtils.isEmpty(account)) {
                    UIHelper.showToast("请输入游戏账号");
                    return;
                } else if (Utils.isChinese(account)) {
                    UIHelper.showToast("游戏账号不能输入中文");
                    return;
                }
                applyRecycleUsername(cid, account);
            }
        });
    }

    private void initL(){
        //线性布局
        final LinearLayoutManager linearLayoutManager = new LinearLayoutManager(_mActivity);
        mLRecyclerView.setLayoutManager(linearLayoutManager);

        //适配器
        ArrayList list = new ArrayList<>();
        // Starts empty; each row is bound by RecyclerAccountRecordHolder, and this fragment is
        // stored on the adapter under tag_first.
        mAdapter = new BaseRecyclerAdapter<>(list, R.layout.item_recycler_account_record, RecyclerAccountRecordHolder.class)
                .setTag(R.id.tag_first, this);
        lRecyclerViewAdapter = new LRecyclerViewAdapter(mAdapter);
        mLRecyclerView.setAdapter(lRecyclerViewAdapter);

        mLRecyclerView.setRefreshProgressStyle(3);
        mLRecyclerView.setArrowImageView(R.drawable.ic_pulltorefresh_arrow);
        // The header goes on the wrapping adapter, not on mAdapter, so mAdapter.clear during
        // reloads leaves it in place.
        lRecyclerViewAdapter.addHeaderView(headerView);

        /**刷新监听器**/
        mLRecyclerView.setLScrollListener(new LRecyclerView.LScrollListener() {

            // Every refresh reloads the whole list for cid; the other callbacks are empty, so
            // reaching the bottom loads nothing more.
            @Override
            public void onRefresh() {
                getRecycleAccountList(cid);
            }

            @Override
            public void onBottom() {

            }

            @Override
            public void onScrolled(int dx, int dy) {

            }

            @Override
            public void onScrollUp() {

            }

            @Override
            public void onScrollDown() {

            }

            @Override
            public void onScrollStateChanged(int state) {

            }
        });

    }

    /**
     * 获取自己的回收账号列表列表
     */
    private void getRecycleAccountList(String cid) {

        // Nothing is requested when no user is logged in.
        if (UserInfoModle.getInstance().getUserInfo() != null) {
            String username = UserInfoModle.getInstance().getUserInfo().getUsername();
            String token = UserInfoModle.getInstance().getUserInfo().getToken();
            // The request runs on the io scheduler; the later subscribeOn(mainThread) makes the
            // doOnSubscribe loading indicator start on the main thread, and results arrive on the
            // main thread where views are touched.
            addSubscrebe(RetrofitManager.build()
                    .getRecycleAccountList(username,token , cid)
                    .subscribeOn(Schedulers.io())
                    .doOnSubscribe(() -> {
                        loading();
                    })
                    .subscribeOn(AndroidSchedulers.mainThread())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(rsp -> {
                        loadingComplete();
                        // Loading states end before any state check, so they end on every
                        // delivered response, including null or failed ones.
                        mLRecyclerView.refreshComplete();
                        if (rsp != null) {
                            if (rsp.isStateOK()) {
                                if (mAdapter == null || lRecyclerViewAdapter == null) {
                                    return;
                                }
                                // The list is replaced rather than appended, e.g. two shown rows
                                // and three returned rows leave three; an empty or null data list
                                // shows the empty view instead.
                                mAdapter.clear();
                                if (rsp.getData() != null && rsp.getData().size() > 0) {
                                    mAdapter.addAll(rsp.getData());
                                    emptyView.setVisibility(View.GONE);
                                    mLRecyclerView.setVisibility(View.VISIBLE);
                                }else {
                                    emptyView.setVisibility(View.VISIBLE);
                                }
                                lRecyclerViewAdapter.notifyDataSetChanged();
                            }else {
                                // A failed state shows the server message; a null response changes
                                // nothing beyond ending the loading states.
                                UIHelper.showToast(rsp.getMsg());
                            }
                        }
                    }, throwable -> {
                        // Network or parse errors only end the loading states and log; the user
                        // sees no message and the current rows stay.
                        throwable.printStackTrace();
                        loadingComplete();
                        mLRecyclerView.refreshComplete();
                        Logger.e("onError:" + throwable.getMessage());
                    }));
        }
    }

    /**
     * 申请回收
     * @param cid 游戏id
     * @param username 游戏账号
     */
    private void applyRecycleUsername(String cid, String username ) {
        // Needs a logged-in user; sends that user's login name and token along with the game id
        // and the entered game account.
        if (UserInfoModle.getInstance().getUserInfo() != null) {

            String uid = UserInfoModle.getInstance().getUserInfo().getUsername();
            String token = UserInfoModle.getInstance().getUserInfo().getToken();

            addSubscrebe(RetrofitManager.build()
                    .applyRecycleUsername(uid,token , cid, username)
                    .subscribeOn(Schedulers.io())
                    .subscribeOn(AndroidSchedulers.mainThread())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(rsp -> {
                        loadingComplete();
                        if (rsp != null) {
                            // On success the input is cleared, the dialog is shown, the list is
                            // reloaded to include the new entry, and isApply is set for pop.
                            if (rsp.isStateOK()) {
                                etValidationAccount.getText().clear();
                                showValidationDialog();
                                mLRecyclerView.forceToRefresh();
                                isApply = true;
                            } else {
                                UIHelper.showToast(rsp.getMsg());
                            }
                        }
                    }, throwable -> {
                        // Errors are only logged; the input keeps its text so the user can try
                        // again.
                        throwable.printStackTrace();
                        Logger.e("onError:" + throwable.getMessage());
                    }));
        }

    }

    /**
     * Created on first use and reused afterwards.
     */
    private CommonDialog validationDialog;

    protected void showValidationDialog() {
        if (validationDialog == null) {
            View contentView = LayoutInflater.from(mContext).inflate(R.layout.layout_dialog_validation_success, null);
            // Width is the screen width minus 24dp, e.g. 1080px minus 72px at density 3 gives
            // 1008px; the height wraps its content.
            int width = ScreenUtils.getScreenWidth(mContext) - SizeUtils.dp2px(mContext, 24);
            validationDialog = new CommonDialog(mContext, contentView, width,
                    ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.CENTER);

            // Confirm only closes the dialog; the list reload was already started by the caller.
            validationDialog.findViewById(R.id.btn_confirm).setOnClickListener(view -> {
                if (validationDialog != null && validationDialog.isShowing()) {
                    validationDialog.dismiss();
                }
            });
        }
        validationDialog.show();

    }

    @Override
    protected String getBaseFragmentTag() {
        return "回收申请记录";
    }

    @Override
    public int getContentLayout() {
        return R.layout.fragment_certification_record;
    }

    /**
     * No presenter; network calls go directly through RetrofitManager.
     */
    @Override
    public BasePresenter getPresenter() {
        return null;
    }

}
