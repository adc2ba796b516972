/*
 * Lists the user's games in a pull-to-refresh list with two modes: normal taps open a game's
 * detail screen, while manage mode asks to delete the game. Every load goes through
 * getMyClientGame. That load is triggered by a pull or forced refresh, after a successful delete,
 * or when the observed user model or event model notifies. isRefresh links a started pull refresh
 * to the response that has to close it. The observers are registered in bindView and removed in
 * onDestroy, and both dispatch into update.
 */
package com.quavizo.xiaomashouyou.ui.fragment;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.github.jdsjlzx.BaseRecyclerAdapter;
import com.github.jdsjlzx.recyclerview.LRecyclerView;
import com.github.jdsjlzx.recyclerview.LRecyclerViewAdapter;
import com.quavizo.xiaomashouyou.R;
import com.quavizo.xiaomashouyou.base.BasePresenter;
import com.quavizo.xiaomashouyou.model.EventModel;
import com.quavizo.xiaomashouyou.model.UserInfoModle;
import com.quavizo.xiaomashouyou.model.bean.GameClientInfoBean;
import com.quavizo.xiaomashouyou.net.RetrofitManager;
import com.quavizo.xiaomashouyou.ui.activity.FragmentHolderActivity;
import com.quavizo.xiaomashouyou.ui.holder.NewMyGameHolder;
import com.quavizo.xiaomashouyou.utils.UIHelper;
import com.quavizo.xiaomashouyou.utils.logger.Logger;
import com.quavizo.xiaomashouyou.utils.utilcode.ScreenUtils;
import com.quavizo.xiaomashouyou.utils.utilcode.SizeUtils;
import com.quavizo.xiaomashouyou.widget.CommonDialog;

import java.util.ArrayList;
import java.util.List;
import java.util.Observable;
import java.util.Observer;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class MyNewGameFragment extends BaseFragment implements Observer {

    /**
     * mAdapter holds the game data and supplies the item count for the empty view.
     * mLRecyclerViewAdapter wraps it for the LRecyclerView, and list refresh notifications are
     * sent to the wrapper.
     */
    BaseRecyclerAdapter mAdapter;
    LRecyclerViewAdapter mLRecyclerViewAdapter;

    @BindView(R.id.lRecyclerView)
    LRecyclerView LRecyclerView;
    @BindView(R.id.ll_no_data)
    View llNoData;

    @BindView(R.id.tv_download)
    TextView tvDownload;

    /**
     * This flag is true only between onRefresh and the end of the load it starts, and it decides
     * whether refreshComplete is called.
     */
    private boolean isRefresh = false;

    /**
     * In manage mode a tap on a game opens the delete dialog instead of its detail screen.
     */
    private boolean isManager = false;
    private CommonDialog deleteDialog;
    private TextView tv_title;

    @Override
    public int getContentLayout() {
        return R.layout.fragment_my_new_game;
    }

    @Override
    public BasePresenter getPresenter() {
        return null;
    }

    /**
     * The label names the action that leaves the current mode. Notifying the wrapper rebinds the
     * visible rows, so they can reflect the new mode.
     */
    @OnClick(R.id.tv_download)
    public void tvDownload() {
        isManager = !isManager;
        tvDownload.setText(isManager ? "取消" : "管理");
        mLRecyclerViewAdapter.notifyDataSetChanged();
    }

    public boolean isManager(){
        return isManager;
    }

    @Override
    public void bindView(Bundle savedInstanceState) {
        initActionBackBarAndTitle("我的游戏", false);
        initL();

        // Both singletons call update on change, which forces a refresh. onDestroy removes these
        // registrations.
        UserInfoModle.getInstance().addObserver(this);
        EventModel.getInstance().addObserver(this);

        // bindView makes no direct load call, so the first fetch depends on this forced refresh.
        LRecyclerView.forceToRefresh();
    }

    private void initL() {
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(_mActivity);
        LRecyclerView.setLayoutManager(linearLayoutManager);

        List<GameClientInfoBean> list = new ArrayList<>();
        // The adapter receives this fragment under tag_first, alongside the empty list that loads
        // fill later.
        mAdapter = new BaseRecyclerAdapter<>(list, R.layout.item_new_my_game, NewMyGameHolder.class).setTag(R.id.tag_first, this);
        mLRecyclerViewAdapter = new LRecyclerViewAdapter(mAdapter);
        LRecyclerView.setAdapter(mLRecyclerViewAdapter);

        LRecyclerView.setRefreshProgressStyle(3);
        LRecyclerView.setArrowImageView(R.drawable.ic_pulltorefresh_arrow);

        LRecyclerView.setLScrollListener(new LRecyclerView.LScrollListener() {
            @Override
            public void onScrollUp() {
            }

            @Override
            public void onScrollDown() {
            }

            @Override
            public void onScrolled(int xx, int yy) {
            }

            @Override
            public void onScrollStateChanged(int state) {
            }

            // The flag is set before the fetch so that the response, or the no-user branch, closes
            // the refresh indicator.
            @Override
            public void onRefresh() {
                isRefresh = true;
                getMyClientGame();
            }

            @Override
            public void onBottom() {
            }
        });
    }

    public void goClientDetail(GameClientInfoBean bean) {
        if (bean == null) {
            return;
        }
        // In manage mode the tap opens the delete dialog. Otherwise the type code chooses the
        // screen, always passing the game's cid: "1" opens GameDetailFragment, "2" opens
        // GameRecycleDetailFragment and "3" opens GameBTDetailFragment. Any other value does
        // nothing.
        if(isManager()){
            showDeleteDialog(bean);
        }else{
            switch (bean.getType()) {
                case "1":
                    FragmentHolderActivity.startFragmentInActivity(_mActivity, GameDetailFragment.newInstance(bean.getCid()));
                    break;
                case "2":
                    FragmentHolderActivity.startFragmentInActivity(_mActivity, GameRecycleDetailFragment.newInstance(bean.getCid()));
                    break;
                case "3":
                    FragmentHolderActivity.startFragmentInActivity(_mActivity, GameBTDetailFragment.newInstance(bean.getCid()));
                    break;
                default:
                    break;
            }
        }
    }

    public void showDeleteDialog(GameClientInfoBean bean) {
        // The dialog is built once and reused, with a width of the screen width minus 24dp. Its
        // cancel listener and title view are set up only on this first call.
        if (deleteDialog == null) {
            deleteDialog = new CommonDialog(_mActivity, LayoutInflater.from(_mActivity).inflate(R.layout.layout_dialog_mygame_delete, null), ScreenUtils.getScreenWidth(_mActivity) - SizeUtils.dp2px(_mActivity, 24), ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.CENTER);
            //取消
            ButterKnife.findById(deleteDialog, R.id.btn_cancel).setOnClickListener(v -> {
                if (deleteDialog != null && deleteDialog.isShowing()) {
                    deleteDialog.dismiss();
                }
            });
            //标题
            tv_title = (TextView) ButterKnife.findById(deleteDialog, R.id.tv_title);
        }
        //设置标题
        tv_title.setText("是否删除" + bean.getGamename() + "？");

        // The confirm listener is replaced on every call so it captures the current bean. If it
        // were set once, confirming a later dialog would delete the first game chosen.
        ButterKnife.findById(deleteDialog, R.id.btn_confirm).setOnClickListener(v -> {
            deleteClientGame(bean.getCid());
            if (deleteDialog != null && deleteDialog.isShowing()) {
                deleteDialog.dismiss();
            }
        });
        deleteDialog.show();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Unregistering stops the singletons from holding this fragment and calling update after
        // it is destroyed.
        UserInfoModle.getInstance().deleteObserver(this);
        EventModel.getInstance().deleteObserver(this);
    }

    @Override
    public void update(Observable o, Object arg) {
        // A user-model change refreshes only when it carries a non-null argument, while any
        // event-model notification refreshes.
        if (o instanceof UserInfoModle && arg != null) {
            LRecyclerView.forceToRefresh();
        } else if (o instanceof EventModel) {
            LRecyclerView.forceToRefresh();
        }
    }

    /**
     * Loads the user's games and replaces the list. Without a signed-in user nothing runs, and a
     * pending refresh ends at once.
     */
    public void getMyClientGame() {
        if (UserInfoModle.getInstance().getUserInfo() != null) {
            String username = UserInfoModle.getInstance().getUserInfo().getUsername();
            String token = UserInfoModle.getInstance().getUserInfo().getToken();
            String is_special=UserInfoModle.getInstance().getUserInfo().getIs_special();
            addSubscrebe(RetrofitManager.build().getClientGame(username, token,is_special)
                    .subscribeOn(Schedulers.io())
                    .doOnSubscribe(() -> {
                        loading();
                    })
                    .subscribeOn(AndroidSchedulers.mainThread())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(mBase -> {
                        loadingComplete();
                        // refreshComplete is called only for loads started by a pull refresh, and
                        // the flag is reset first so that a later non-refresh load does not call
                        // it again.
                        if (isRefresh) {
                            isRefresh = false;
                            LRecyclerView.refreshComplete();
                        }
                        if (mBase != null) {
                            if (mBase.isStateOK()) {
                                // The rows are cleared before the data check, so a successful
                                // response with null data empties the list, and setEmptyView then
                                // shows ll_no_data. A response that is not OK keeps the old rows.
                                mAdapter.clear();
                                if (mBase.getData() != null) {
                                    mAdapter.addAll(mBase.getData());
                                }
                                mLRecyclerViewAdapter.notifyDataSetChanged();
                                setEmptyView();
                            } else {
                                UIHelper.showToast(mBase.getMsg());
                            }
                        }

                    }, e -> {
                        e.printStackTrace();
                        loadingComplete();
                        if (isRefresh) {
                            isRefresh = false;
                            LRecyclerView.refreshComplete();
                        }
                        Logger.e("onError:" + e.getMessage());
                        UIHelper.showToast(e.getMessage());
                    }));

        } else if (isRefresh) {
            isRefresh = false;
            LRecyclerView.refreshComplete();
        }
    }

    /**
     * Deletion shows no loading indicator and does nothing without a signed-in user. On success it
     * reloads through getMyClientGame, where isRefresh is normally false, so refreshComplete is
     * not called.
     */
    private void deleteClientGame(String cid) {
        if (UserInfoModle.getInstance().getUserInfo() != null) {
            String username = UserInfoModle.getInstance().getUserInfo().getUsername();
            String token = UserInfoModle.getInstance().getUserInfo().getToken();
            addSubscrebe(RetrofitManager.build().deleteClientGame(username, token,cid)
                    .subscribeOn(Schedulers.io())
                    .subscribeOn(AndroidSchedulers.mainThread())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(mBase -> {
                        if (mBase != null) {
                            if (mBase.isStateOK()) {
                                UIHelper.showToast("删除游戏成功");
                                getMyClientGame();
                            } else {
                                UIHelper.showToast(mBase.getMsg());
                            }
                        }
                    }, e -> {
                        e.printStackTrace();
                        Logger.e("onError:" + e.getMessage());
                        UIHelper.showToast(e.getMessage());
                    }));

        }
    }

    /**
     * Visibility follows mAdapter's item count: 0 shows ll_no_data and any other count hides it.
     */
    private void setEmptyView() {

        if (mAdapter != null) {
            llNoData.setVisibility(mAdapter.getItemCount()==0?View.VISIBLE:View.GONE);
        }

    }

    @Override
    protected String getBaseFragmentTag() {
        // This tag differs from the bar title set in bindView.
        return "新版我的游戏";
    }
}
