/*
 * Row holder for a game's news list. It shows the title of the item at the given position.
 */
package com.quavizo.xiaomashouyou.ui.holder;

import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.github.jdsjlzx.BaseHolder;
import com.quavizo.xiaomashouyou.R;
import com.quavizo.xiaomashouyou.model.bean.ClientDetailInfoBean;

import java.util.List;

/**
 * 游戏活动资讯
 */
public class GameNewsHolder extends BaseHolder<ClientDetailInfoBean.NewslistBean> {

    @BindView(R.id.tv_title)
    TextView tvTitle;

    public GameNewsHolder(View itemView) {
        super(itemView);
    }

    @Override
    public void setDatas(List<ClientDetailInfoBean.NewslistBean> datas, int position) {
        super.setDatas(datas, position);
        // datas.get throws if position is outside the list.
        tvTitle.setText(datas.get(position).getTitle());
    }
}
