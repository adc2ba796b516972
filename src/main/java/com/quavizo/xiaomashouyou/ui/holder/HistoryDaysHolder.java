/*
 * Shows one entry's chongzhiriqi text in a list row and keeps the row's add checkbox hidden.
 */
package com.quavizo.xiaomashouyou.ui.holder;

import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import butterknife.BindView;

import com.github.jdsjlzx.BaseHolder;
import com.quavizo.xiaomashouyou.R;
import com.quavizo.xiaomashouyou.model.bean.BTAccountAmountBean;

import java.util.List;

public class HistoryDaysHolder extends BaseHolder<BTAccountAmountBean> {

    @BindView(R.id.tv)
    TextView tv;
    @BindView(R.id.add_checkbox)
    CheckBox mAddCheckBox;

    BTAccountAmountBean btAccountAmountBean;

    public HistoryDaysHolder(View itemView) {
        super(itemView);
    }

    @Override
    public void setDatas(List<BTAccountAmountBean> datas, int position) {
        super.setDatas(datas, position);
        btAccountAmountBean=datas.get(position);
        // The string is shown as stored, without parsing or formatting.
        tv.setText(btAccountAmountBean.getChongzhiriqi());

        // This is set on every bind, not just once, so the checkbox stays hidden whatever state
        // the reused view had.
        mAddCheckBox.setVisibility(View.GONE);
    }
}
