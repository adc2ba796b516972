/*
 * Shows the signed-in user's gift list under a back bar. bindView sets the title, builds an empty
 * single-column list and requests the gifts once. The response either replaces the list contents
 * or switches on a no-data image. No request is made when no user is signed in, and no presenter
 * is used.
 */
package com.quavizo.xiaomashouyou.ui.fragment;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;

import butterknife.BindView;

import com.github.jdsjlzx.BaseRecyclerAdapter;
import com.quavizo.xiaomashouyou.R;
import com.quavizo.xiaomashouyou.base.BasePresenter;
import com.quavizo.xiaomashouyou.model.UserInfoModle;
import com.quavizo.xiaomashouyou.net.RetrofitManager;
import com.quavizo.xiaomashouyou.ui.holder.MyGiftHolder;
import com.quavizo.xiaomashouyou.utils.UIHelper;
import com.quavizo.xiaomashouyou.utils.logger.Logger;

import java.util.ArrayList;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class MyGiftFragment extends BaseFragment {

    @BindView(R.id.recyclerView)
    RecyclerView mRecyclerView;

    /**
     * Created in initList. It holds the rows shown by mRecyclerView, and the load callback
     * replaces its contents.
     */
    BaseRecyclerAdapter mAdapter;
    @BindView(R.id.iv_no_data)
    ImageView mIvNoData;

    @Override
    public int getContentLayout() {
        return R.layout.fragment_my_gift;
    }

    @Override
    public BasePresenter getPresenter() {
        return null;
    }

    @Override
    public void bindView(Bundle savedInstanceState) {
        // initList must run before getMyGiftList, because the response callback writes into
        // mAdapter.
        initActionBackBarAndTitle("我的礼包");
        initList();
        getMyGiftList();

    }

    private void initList() {
        LinearLayoutManager layoutManager = new LinearLayoutManager(_mActivity);
        mRecyclerView.setLayoutManager(layoutManager);
        ArrayList list = new ArrayList<>();
        mAdapter = new BaseRecyclerAdapter<>(list, R.layout.item_my_game_gift, MyGiftHolder.class);
        mRecyclerView.setAdapter(mAdapter);
    }

    private void getMyGiftList() {
        // With no signed-in user nothing is requested, and the no-data image keeps whatever
        // visibility the layout gives it.
        if (UserInfoModle.getInstance().getUserInfo() != null) {
            // The image is hidden before the request so that an empty state from the layout does
            // not remain over results that do arrive.
            mIvNoData.setVisibility(View.GONE);
            String username = UserInfoModle.getInstance().getUserInfo().getUsername();
            String token = UserInfoModle.getInstance().getUserInfo().getToken();

            addSubscrebe(RetrofitManager.build().getMyGiftList(username, token)
                    .subscribeOn(Schedulers.io())
                    .doOnSubscribe(() -> {
                        loading();
                    })
                    .subscribeOn(AndroidSchedulers.mainThread())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(mBase -> {

                        // The loading indicator is dismissed for every response, including a null
                        // body and a failed state.
                        loadingComplete();
                        if (mBase != null) {
                            if (mBase.isStateOK()) {
                                // Non-null data replaces the rows, and an empty list gives an
                                // empty list with the image still hidden. Null data leaves the
                                // previous rows and shows the no-gift image. For example, data []
                                // shows nothing and no image, while data null shows the image.
                                if (mBase.getData() != null) {
                                    mAdapter.clear();
                                    mAdapter.addAll(mBase.getData());
                                    mAdapter.notifyDataSetChanged();
                                } else {
                                    mIvNoData.setVisibility(View.VISIBLE);
                                    mIvNoData.setImageResource(R.mipmap.img_no_my_gift);
                                }

                            } else {
                                // When the state is not OK, the rows stay unchanged and only the
                                // server's message is shown.
                                UIHelper.showToast(mBase.getMsg());
                            }
                        }

                    },e->{
                        // On a request error the indicator is closed and the exception message is
                        // shown as a toast. The list is left untouched.
                        e.printStackTrace();
                        loadingComplete();
                        Logger.e("onError:" + e.getMessage());
                        UIHelper.showToast(e.getMessage());
                    }));

        }
    }

    @Override
    protected String getBaseFragmentTag() {
        return "我的礼包";
    }
}
