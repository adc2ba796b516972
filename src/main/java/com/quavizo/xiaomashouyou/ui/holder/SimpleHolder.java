/*
 * Shows a GameInfoBean's name as centred text in the primary colour, with no padding and the
 * divider line hidden.
 */
package com.quavizo.xiaomashouyou.ui.holder;

import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.github.jdsjlzx.BaseHolder;
import com.quavizo.xiaomashouyou.R;
import com.quavizo.xiaomashouyou.model.bean.GameInfoBean;

import java.util.List;

public class SimpleHolder extends BaseHolder<GameInfoBean> {

    @BindView(R.id.tv)
    TextView tv;
    @BindView(R.id.line)
    View line;

    public SimpleHolder(View itemView) {
        super(itemView);
    }

    @Override
    public void setDatas(List<GameInfoBean> list, int position) {
        super.setDatas(list, position);

        GameInfoBean bean = list.get(position);

        // Gravity, colour, padding and divider visibility are set on every bind, so a recycled
        // view looks the same whatever was applied to it before.
        tv.setText(bean.getGamename());
        tv.setGravity(Gravity.CENTER);
        tv.setTextColor(mContext.getResources().getColor(R.color.primary));
        tv.setPadding(0, 0, 0, 0);
        line.setVisibility(View.GONE);

    }
}
