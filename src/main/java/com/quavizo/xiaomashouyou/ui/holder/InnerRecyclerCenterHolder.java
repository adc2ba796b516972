/*
 * Shows one account in a list and opens that account's recycle record from a button. init reads a
 * fragment from the item view's first tag and a rate string from its second tag. setDatas shows
 * the username, and the button forwards the bean and the rate to the fragment.
 */
package com.quavizo.xiaomashouyou.ui.holder;

import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.github.jdsjlzx.BaseHolder;
import com.quavizo.xiaomashouyou.R;
import com.quavizo.xiaomashouyou.model.bean.RecyclerItemBean;
import com.quavizo.xiaomashouyou.ui.fragment.BaseFragment;
import com.quavizo.xiaomashouyou.ui.fragment.RecyclerCenterFragment;

import java.util.List;

public class InnerRecyclerCenterHolder extends BaseHolder<RecyclerItemBean> {

    @BindView(R.id.tv_account)
    TextView tvAccount;

    RecyclerItemBean recyclerItemBean;

    BaseFragment baseFragment;

    /**
     * The rate is passed on unchanged, and it is null when the second tag is unset.
     */
    String rate;

    public InnerRecyclerCenterHolder(View itemView) {
        super(itemView);
    }

    @Override
    public void init() {
        super.init();

        baseFragment = (BaseFragment) mView.getTag(R.id.tag_first);
        rate = (String) mView.getTag(R.id.tag_second);
    }

    @Override
    public void setDatas(List<RecyclerItemBean> datas, int position) {
        super.setDatas(datas, position);
        recyclerItemBean = datas.get(position);

        tvAccount.setText(recyclerItemBean.getPlat_username());
    }

    @OnClick(R.id.btn_recycle_record)
    public void recycleRecord() {
        // Clicks do nothing unless the first tag held a RecyclerCenterFragment.
        if (baseFragment != null && baseFragment instanceof RecyclerCenterFragment) {
            ((RecyclerCenterFragment) baseFragment).goToRecyclerRecord(recyclerItemBean, rate);
        }
    }
}
