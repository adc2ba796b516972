/*
 * Shows one game tile with its icon, name and lowest discount, all read from the bean passed to
 * setDatas.
 */
package com.quavizo.xiaomashouyou.ui.holder;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.BindView;

import com.github.jdsjlzx.BaseHolder;
import com.quavizo.xiaomashouyou.R;
import com.quavizo.xiaomashouyou.model.bean.GameInfoBean;
import com.quavizo.xiaomashouyou.widget.imageview.BaseImageView;

import java.util.List;

public class H5GameHolder extends BaseHolder<GameInfoBean> {

    @BindView(R.id.gameIconIV)
    BaseImageView gameIconIV;
    @BindView(R.id.tv_game_name)
    TextView tvGameName;
    @BindView(R.id.tv_discount)
    Button tvDiscount;

    GameInfoBean gameInfoBean;

    public H5GameHolder(View itemView) {
        super(itemView);
    }

    @Override
    public void setDatas(List<GameInfoBean> datas, int position) {
        super.setDatas(datas, position);
        gameInfoBean=datas.get(position);
        gameIconIV.loadImageDefault(gameInfoBean.getGameicon());
        tvGameName.setText(gameInfoBean.getGamename());
        // The minimum discount is shown as stored, followed by the Chinese discount-rate suffix,
        // so a value of 8 reads 8折.
        tvDiscount.setText(gameInfoBean.getA_min_discount()+"折");
        // A non-clickable button does not consume taps, which leaves them to its parent views.
        tvDiscount.setClickable(false);
    }
}
