/*
 * Builds a customer-service screen with two vertical lists: individual QQ contacts and QQ groups.
 * bindView first attaches both RecyclerViews to empty adapters, then requests the service list
 * from the network. The response is applied on the main thread. Zone entries are appended to the
 * group adapter. The question-zone entry plus the qq entries go to the contact adapter. A loading
 * indicator is shown when the request is subscribed and is dismissed on every outcome.
 */
package com.quavizo.xiaomashouyou.ui.fragment;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import butterknife.BindView;

import com.github.jdsjlzx.BaseRecyclerAdapter;
import com.quavizo.xiaomashouyou.R;
import com.quavizo.xiaomashouyou.base.BasePresenter;
import com.quavizo.xiaomashouyou.model.bean.QQBean;
import com.quavizo.xiaomashouyou.net.RetrofitManager;
import com.quavizo.xiaomashouyou.ui.holder.ItemQQGroupHolder;
import com.quavizo.xiaomashouyou.ui.holder.ItemQQHolder;
import com.quavizo.xiaomashouyou.utils.UIHelper;
import com.quavizo.xiaomashouyou.utils.logger.Logger;

import java.util.ArrayList;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * 类介绍：客服中心Fragment
 */

public class KeFuFragment extends BaseFragment{

    /**
     * Both lists are written by KeFuFragment_ViewBinding from the inflated layout before bindView
     * runs. They are required views, so they are non-null here.
     */
    @BindView(R.id.mRecyclerView_qq)
    RecyclerView mRecyclerView_qq;
    @BindView(R.id.mRecyclerView_qq_qroup)
    RecyclerView mRecyclerView_qq_qroup;

    private LinearLayoutManager mLayoutManagerQQ;
    private LinearLayoutManager mLayoutManagerQGroup;
    /**
     * Each adapter wraps a list that starts empty and only grows when getKefuList succeeds.
     */
    private BaseRecyclerAdapter mAdapterQQ,mAdapterQGroup;

    @Override
    protected String getBaseFragmentTag() {
        return "客服中心";
    }

    @Override
    public int getContentLayout() {
        return R.layout.fragment_ke_fu;
    }

    @Override
    public BasePresenter getPresenter() {
        return null;
    }

    @Override
    public void bindView(Bundle savedInstanceState) {
        // initList must run before getKefuList, because the response callback writes straight into
        // mAdapterQQ and mAdapterQGroup; a null adapter there would crash.
        initActionBackBarAndTitle("");
        initList();
        getKefuList();
        getUserInfo();
    }

    private void initList() {
        mLayoutManagerQQ = new LinearLayoutManager(getActivity());
        mLayoutManagerQGroup = new LinearLayoutManager(getActivity());

        mRecyclerView_qq.setLayoutManager(mLayoutManagerQQ);
        mRecyclerView_qq_qroup.setLayoutManager(mLayoutManagerQGroup);

        // Raw-typed lists are handed to the adapters as their backing data; nothing else keeps a
        // reference to them.
        ArrayList strings = new ArrayList<>();
        ArrayList qqBeen = new ArrayList<>();
        mAdapterQQ = new BaseRecyclerAdapter<>(strings, R.layout.item_customer_qq,
                ItemQQHolder.class);
        // The group adapter also carries this fragment under R.id.tag_first.
        mAdapterQGroup = new BaseRecyclerAdapter<>(qqBeen, R.layout.item_customer_qq_group,
                ItemQQGroupHolder.class).setTag(R.id.tag_first, this);
        mRecyclerView_qq.setAdapter(mAdapterQQ);
        mRecyclerView_qq_qroup.setAdapter(mAdapterQGroup);
    }

    private void getKefuList(){
        // The first subscribeOn puts the request on the IO scheduler. The later
        // subscribeOn(mainThread) makes the doOnSubscribe hook, and with it loading(), run on the
        // main thread. observeOn delivers results to the main thread, so the adapters are touched
        // only there.
        addSubscrebe(RetrofitManager.build().getKefuList()
                .subscribeOn(Schedulers.io())
                .doOnSubscribe(() -> loading())
                .subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                        bean -> {
                            // The loading indicator is dismissed before any check, so a null bean
                            // or a failed state still clears it.
                            loadingComplete();
                            if (null != bean) {
                                if (bean.isStateOK()) {

                                    if(null != bean.getData()){

                                        // Each part of the data is optional; a missing part leaves
                                        // that list unchanged rather than clearing it.
                                        if(null != bean.getData().getZone()){
                                            mAdapterQGroup.addAll(bean.getData().getZone());
                                            mAdapterQGroup.notifyDataSetChanged();
                                        }
                                        if(null != bean.getData().getQq()){
                                            // The question-zone row is added before the qq
                                            // entries, so it shows first. It is added only when
                                            // the qq list itself is non-null; with no qq list, the
                                            // question zone is dropped too.
                                            if(null != bean.getData().getQuestion_zone()){
                                                mAdapterQQ.add(new QQBean( bean.getData().getQuestion_zone().getZ_key(),bean.getData().getQuestion_zone().getZ_num()));
                                            }
                                            mAdapterQQ.addAll(bean.getData().getQq());
                                            mAdapterQQ.notifyDataSetChanged();
                                        }
                                    }

                                } else {
                                    // On a non-OK state the server's message is shown as a toast
                                    // and both lists stay as they were.
                                    UIHelper.showToast(bean.getMsg());
                                }
                            }
                        }
                        , throwable -> {
                            // On a network or parsing error, the indicator is cleared and the
                            // throwable's message is logged and shown to the user.
                            throwable.printStackTrace();
                            loadingComplete();
                            Logger.e("onError:" + throwable.getMessage());
                            UIHelper.showToast(throwable.getMessage());
                        }));
    }
}
