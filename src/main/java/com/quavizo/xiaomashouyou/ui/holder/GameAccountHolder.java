/*
 * Binds a PlatAccountBean row, writing its platusername (not plat_username, which AccountHolder
 * reads) into tvAccount and keeping the bean in platAccountBean until the next bind.
 */
package com.quavizo.xiaomashouyou.ui.holder;

import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.github.jdsjlzx.BaseHolder;
import com.quavizo.xiaomashouyou.R;
import com.quavizo.xiaomashouyou.model.bean.PlatAccountBean;

import java.util.List;

public class GameAccountHolder extends BaseHolder<PlatAccountBean> {

    @BindView(R.id.tv_account)
    TextView tvAccount;

    PlatAccountBean platAccountBean;

    public GameAccountHolder(View itemView) {
        super(itemView);
    }

    @Override
    public void setDatas(List<PlatAccountBean> mDataList, int position) {
        super.setDatas(mDataList, position);
        // Throws if position is outside mDataList.
        platAccountBean = mDataList.get(position);
        tvAccount.setText(platAccountBean.getPlatusername());
    }

}
