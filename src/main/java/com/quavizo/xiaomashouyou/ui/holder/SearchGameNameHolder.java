/*
 * Shows only the game name of the GameInfoBean at the given position in its single text view,
 * keeping that bean in gameInfoBean after each bind.
 */
package com.quavizo.xiaomashouyou.ui.holder;

import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.github.jdsjlzx.BaseHolder;
import com.quavizo.xiaomashouyou.R;
import com.quavizo.xiaomashouyou.model.bean.GameInfoBean;

import java.util.List;

public class SearchGameNameHolder extends BaseHolder<GameInfoBean> {

    @BindView(R.id.text)
    TextView text;

    GameInfoBean gameInfoBean;

    public SearchGameNameHolder(View itemView) {
        super(itemView);
    }

    @Override
    public void setDatas(List<GameInfoBean> list, int position) {
        super.setDatas(list, position);

        gameInfoBean = list.get(position);

        text.setText(gameInfoBean.getGamename());
    }
}
