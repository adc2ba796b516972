/*
 * Binds one PlatAccountBean from a list to a row view, showing the account's plat_username in tv;
 * the views themselves are injected by AccountHolder_ViewBinding.
 */
package com.quavizo.xiaomashouyou.ui.holder;

import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.github.jdsjlzx.BaseHolder;
import com.quavizo.xiaomashouyou.R;
import com.quavizo.xiaomashouyou.model.bean.PlatAccountBean;

import java.util.List;

public class AccountHolder extends BaseHolder<PlatAccountBean> {
    @BindView(R.id.tv)
    TextView tv;

    @BindView(R.id.line)
    View line;

    public AccountHolder(View itemView) {
        super(itemView);
    }


    @Override
    public void setDatas(List<PlatAccountBean> mDataList, int position) {
        super.setDatas(mDataList, position);
        // position must be a valid index into mDataList, or get throws.
        PlatAccountBean platAccountBean = mDataList.get(position);
        tv.setText(platAccountBean.getPlat_username());
    }

}
