/*
 * Shows the signed-in user's games of one client type in a four-column grid and lets the user pick
 * one. newInstance stores the type in the arguments, and bindView reads it and sets the title for
 * types "1" and "3". It then builds an empty list and requests the user's games, keeping only
 * those whose client type matches. Tapping a game sends its cid to the server, and on success the
 * fragment is popped.
 */
package com.quavizo.xiaomashouyou.ui.fragment;

import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.BindView;

import com.github.jdsjlzx.BaseRecyclerAdapter;
import com.github.jdsjlzx.OnRecyclerViewItemClickListener;
import com.quavizo.xiaomashouyou.R;
import com.quavizo.xiaomashouyou.base.BasePresenter;
import com.quavizo.xiaomashouyou.model.UserInfoModle;
import com.quavizo.xiaomashouyou.model.bean.GameClientInfoBean;
import com.quavizo.xiaomashouyou.net.RetrofitManager;
import com.quavizo.xiaomashouyou.ui.holder.MyGameDetailHolder;
import com.quavizo.xiaomashouyou.utils.UIHelper;
import com.quavizo.xiaomashouyou.utils.logger.Logger;

import java.util.ArrayList;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class MyGameDetailFragment extends BaseFragment {

    @BindView(R.id.recyclerView)
    RecyclerView mRecyclerView;

    BaseRecyclerAdapter mAdapter;

    String client_type;

    /**
     * Use this factory so bindView finds client_type in the arguments; the value read there is
     * compared with each returned game.
     */
    public static MyGameDetailFragment newInstance(String client_type) {
        MyGameDetailFragment fragment = new MyGameDetailFragment();
        Bundle args = new Bundle();
        args.putString("client_type", client_type);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void bindView(Bundle savedInstanceState) {
        if (getArguments() != null) {
            client_type = getArguments().getString("client_type");
            // Only "1" and "3" get a title; any other type leaves the title untouched.
            switch (client_type) {
                case "1":
                    initActionBackBarAndTitle("我的手游");
                    break;
                case "3":
                    initActionBackBarAndTitle("我的H5");
                    break;
                default:
                    break;
            }
        }
        // initList must run first, because the response handler appends into mAdapter.
        initList();
        getMyClientGame();
    }


    private void initList() {
        GridLayoutManager mgr = new GridLayoutManager(_mActivity, 4);
        mRecyclerView.setLayoutManager(mgr);
        ArrayList<GameClientInfoBean> list = new ArrayList<>();
        // The adapter starts empty and grows as matching games arrive; MyGameDetailHolder renders
        // each item_my_game cell.
        mAdapter = new BaseRecyclerAdapter(list, R.layout.item_my_game, MyGameDetailHolder.class);
        mRecyclerView.setAdapter(mAdapter);

        mAdapter.setmOnItemClickListener(new OnRecyclerViewItemClickListener() {
            @Override
            public void onItemClick(View view, int position, Object o) {
                // The click payload arrives as Object, so it is checked to be a GameClientInfoBean
                // before its cid is used.
                if (o != null && o instanceof GameClientInfoBean) {
                    GameClientInfoBean bean = (GameClientInfoBean) o;
                    updateClientGame(bean.getCid());
                }
            }
        });
    }

    /**
     * Returns without a request or message when no user is signed in; otherwise sends name, token
     * and is_special.
     */
    public void getMyClientGame() {
        if (UserInfoModle.getInstance().getUserInfo() == null) {
            return;
        }
        String userName = UserInfoModle.getInstance().getUserInfo().getUsername();
        String token = UserInfoModle.getInstance().getUserInfo().getToken();
        String is_special = UserInfoModle.getInstance().getUserInfo().getIs_special();
        addSubscrebe(RetrofitManager.build().getClientGame(userName, token, is_special)
                .subscribeOn(Schedulers.io())
                .doOnSubscribe(() -> loading())
                .subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(AndroidSchedulers.mainThread()).subscribe(bean -> {
                    loadingComplete();
                    if (bean != null) {
                        if (bean.isStateOK()) {
                            if (bean.getData() != null) {
                                // Example: with client_type "3" and returned types "1", "3", "3",
                                // two games are added; notifyDataSetChanged runs for each returned
                                // game, matched or not.
                                for (GameClientInfoBean obj : bean.getData()) {
                                    if (client_type.equals(obj.getClient_type())) {
                                        // Matches are appended and the adapter is never cleared
                                        // here, so calling this again adds to the games already
                                        // shown.
                                        mAdapter.add(obj);
                                    }
                                    mAdapter.notifyDataSetChanged();
                                }
                            }

                        } else {
                            UIHelper.showToast(bean.getMsg());
                        }
                    }
                }, e -> {
                    e.printStackTrace();
                    loadingComplete();
                    Logger.e("onError:" + e.getMessage());
                    UIHelper.showToast(e.getMessage());
                }));

    }

    /**
     * Unlike the fetch, no loading state is shown; a successful reply closes this screen, and a
     * failed one keeps it open with the server message.
     */
    private void updateClientGame(String id) {
        if (UserInfoModle.getInstance().getUserInfo() == null) {
            return;
        }
        String userName = UserInfoModle.getInstance().getUserInfo().getUsername();
        String token = UserInfoModle.getInstance().getUserInfo().getToken();
        addSubscrebe(RetrofitManager.build().updateClientGame(userName, token, id)
                .subscribeOn(Schedulers.io())
                .subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(AndroidSchedulers.mainThread()).subscribe(bean -> {
                    if (bean != null) {
                        if (bean.isStateOK()) {
                            pop();
                        } else {
                            UIHelper.showToast(bean.getMsg());
                        }
                    }
                }, e -> {
                    // Errors from the request are logged and shown as a toast; the screen stays
                    // open.
                    e.printStackTrace();
                    Logger.e("onError:" + e.getMessage());
                    UIHelper.showToast(e.getMessage());
                }));
    }


    @Override
    protected String getBaseFragmentTag() {
        return "旧版我的游戏详情";
    }

    @Override
    public BasePresenter getPresenter() {
        return null;
    }

    @Override
    public int getContentLayout() {
        return R.layout.fragment_my_game_detail;
    }
}
