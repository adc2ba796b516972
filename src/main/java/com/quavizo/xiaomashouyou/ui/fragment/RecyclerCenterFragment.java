/*
 * Lists the user's recycle records in a pull-to-refresh list with an empty-state view. bindView
 * sets up the list and forces a refresh. The refresh callback fetches the records for the
 * logged-in user, replaces the adapter contents and ends the refresh indicator. The adapter is
 * tagged with this fragment, and goToRecyclerRecord is the public entry point that opens a
 * record's detail page.
 */
package com.quavizo.xiaomashouyou.ui.fragment;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.view.View;

import butterknife.BindView;

import com.github.jdsjlzx.BaseRecyclerAdapter;
import com.github.jdsjlzx.recyclerview.LRecyclerView;
import com.github.jdsjlzx.recyclerview.LRecyclerViewAdapter;
import com.quavizo.xiaomashouyou.R;
import com.quavizo.xiaomashouyou.base.BasePresenter;
import com.quavizo.xiaomashouyou.model.UserInfoModle;
import com.quavizo.xiaomashouyou.model.bean.RecyclerItemBean;
import com.quavizo.xiaomashouyou.net.RetrofitManager;
import com.quavizo.xiaomashouyou.ui.holder.RecyclerCenterHolder;
import com.quavizo.xiaomashouyou.utils.UIHelper;
import com.quavizo.xiaomashouyou.utils.logger.Logger;

import java.util.ArrayList;
import java.util.List;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * @describe  回收中心
 */
public class RecyclerCenterFragment extends BaseFragment {

    @BindView(R.id.lRecyclerView)
    LRecyclerView mLRecyclerView;

    /**
     * Wraps mAdapter; change notifications go to this wrapper after the inner list is modified.
     */
    LRecyclerViewAdapter mLRecyclerViewAdapter;
    BaseRecyclerAdapter mAdapter;

    @BindView(R.id.fl_empty_view)
    View flEmptyView;


    @Override
    public void bindView(Bundle savedInstanceState) {
        initActionBackBarAndTitle("回收中心");

        initL();
        // Starts the first load through the same refresh path that a pull uses.
        mLRecyclerView.forceToRefresh();
    }

    private void initL(){

        //创建一个线性布局管理器
        LinearLayoutManager layoutManager = new LinearLayoutManager(_mActivity);
        //设置布局管理器
        mLRecyclerView.setLayoutManager(layoutManager);
        //设置adapter
        List<RecyclerItemBean> dataList = new ArrayList<>();
        // Starts with an empty list; the fragment stored under R.id.tag_first gives holders a way
        // to reach this fragment.
        mAdapter = new BaseRecyclerAdapter(dataList,R.layout.item_recycle_center, RecyclerCenterHolder.class).setTag(R.id.tag_first,this);
        mLRecyclerViewAdapter = new LRecyclerViewAdapter(mAdapter);
        mLRecyclerView.setAdapter(mLRecyclerViewAdapter);

        mLRecyclerView.setRefreshProgressStyle(3);
        mLRecyclerView.setArrowImageView(R.drawable.ic_pulltorefresh_arrow);

        // The list shows this view when it has no items, and the fetch also toggles it directly.
        mLRecyclerView.setEmptyView(flEmptyView);

        mLRecyclerView.setLScrollListener(new LRecyclerView.LScrollListener() {
            @Override
            public void onRefresh() {
                // Every pull reloads the full list; the other scroll callbacks do nothing, so
                // reaching the bottom loads no further pages.
                getRecycleAccountList();
            }

            @Override
            public void onScrollUp() {
            }

            @Override
            public void onScrollDown() {
            }

            @Override
            public void onScrolled(int distanceX, int distanceY) {

            }

            @Override
            public void onScrollStateChanged(int state) {

            }

            @Override
            public void onBottom() {

            }
        });

    }

    /**
     * A null item does nothing; otherwise the record id and the given status open
     * RecyclerRecordFragment on top of this one.
     */
    public void goToRecyclerRecord(RecyclerItemBean itemBean,String status){
        if(itemBean!=null){
            start(RecyclerRecordFragment.newInstance(itemBean.getRid(),status));
        }
    }

    private void getRecycleAccountList() {
        // Without stored user info no request is made.
        if (UserInfoModle.getInstance().getUserInfo() != null) {
            String userName = UserInfoModle.getInstance().getUserInfo().getUsername();
            String token = UserInfoModle.getInstance().getUserInfo().getToken();
            addSubscrebe(RetrofitManager.build()
                    .getUserRecycleRecord(userName, token)
                    .subscribeOn(Schedulers.io())
                    .doOnSubscribe(()->{
                        loading();
                    })
                    .subscribeOn(AndroidSchedulers.mainThread())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(data -> {
                        loadingComplete();
                        // Both the success and error paths end the refresh animation so the list
                        // can be pulled again.
                        mLRecyclerView.refreshComplete();
                        if (data != null) {
                            if (data.isStateOK()) {
                                // A null or empty list only shows the empty view and leaves the
                                // old rows in the adapter; a non-empty list replaces them, e.g. 3
                                // old rows and 2 new ones leave 2.
                                if (data.getData() != null && data.getData().size() != 0) {
                                    flEmptyView.setVisibility(View.GONE);
                                    if (mAdapter != null && mLRecyclerViewAdapter != null) {
                                        mAdapter.clear();
                                        mAdapter.addAll(data.getData());
                                        mLRecyclerViewAdapter.notifyDataSetChanged();
                                    }
                                }else{
                                    flEmptyView.setVisibility(View.VISIBLE);

                                }
                            } else {
                                // A non-OK state only shows the server message; the list and the
                                // empty view stay as they were.
                                UIHelper.showToast(data.getMsg());
                            }
                        }
                    }, e -> {
                        // Errors are only logged, with no toast to the user.
                        mLRecyclerView.refreshComplete();
                        loadingComplete();
                        e.printStackTrace();
                        Logger.e("onError:" + e.getMessage());
                    }));
        }
    }


    @Override
    public BasePresenter getPresenter() {
        return null;
    }

    @Override
    protected String getBaseFragmentTag() {
        return "回收中心";
    }

    @Override
    public int getContentLayout() {
        return R.layout.fragment_recycler_center;
    }
}
