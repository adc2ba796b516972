/*
 * Shows the plat_username of the PlatAccountBean at a given list position in tvAccount, and keeps
 * that bean in platAccountBean, replaced on every bind.
 */
package com.quavizo.xiaomashouyou.ui.holder;

import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.github.jdsjlzx.BaseHolder;
import com.quavizo.xiaomashouyou.R;
import com.quavizo.xiaomashouyou.model.bean.PlatAccountBean;

import java.util.List;

public class AccountPicHolder extends BaseHolder<PlatAccountBean> {
    @BindView(R.id.tv_account)
    TextView tvAccount;

    /**
     * Holds the bean from the most recent setDatas call; null until the first bind.
     */
    PlatAccountBean platAccountBean;

    public AccountPicHolder(View itemView) {
        super(itemView);
    }

    @Override
    public void setDatas(List<PlatAccountBean> mDataList, int position) {
        super.setDatas(mDataList, position);
        platAccountBean = mDataList.get(position);
        tvAccount.setText(platAccountBean.getPlat_username());
    }

}
