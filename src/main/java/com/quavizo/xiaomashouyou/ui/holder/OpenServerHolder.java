/*
 * Shows one game server-opening entry: icon, name, genre, opening time, platform label in its own
 * colour, and the lowest discount. init takes an OpenServerFragment from the item view's tag.
 * Clicks on the icon, the discount button or the whole row area hand that fragment the bound
 * entry. When the tag is missing, clicks do nothing.
 */
package com.quavizo.xiaomashouyou.ui.holder;

import android.graphics.Color;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.github.jdsjlzx.BaseHolder;
import com.quavizo.xiaomashouyou.R;
import com.quavizo.xiaomashouyou.model.bean.GameClientInfoBean;
import com.quavizo.xiaomashouyou.ui.fragment.OpenServerFragment;
import com.quavizo.xiaomashouyou.utils.Utils;
import com.quavizo.xiaomashouyou.widget.imageview.BaseImageView;

import java.util.List;

public class OpenServerHolder extends BaseHolder<GameClientInfoBean> {
    @BindView(R.id.gameIconIV)
    BaseImageView gameIconIv;
    @BindView(R.id.tv_game_name)
    TextView tvGameName;
    @BindView(R.id.tv_game_size)
    TextView tvGameSize;
    @BindView(R.id.tv_game_type)
    TextView tvGameType;
    @BindView(R.id.tv_game_platform)
    TextView tvGamePlatform;
    @BindView(R.id.text_description)
    TextView textDescription;
    @BindView(R.id.btn_discount)
    Button btnDiscount;

    OpenServerFragment fragment;
    GameClientInfoBean gameClientInfoBean;

    public OpenServerHolder(View itemView) {
        super(itemView);
    }

    @Override
    public void init() {
        super.init();
        // The tag must be an OpenServerFragment or null; any other type fails this cast.
        fragment = (OpenServerFragment) mView.getTag(R.id.tag_first);
    }

    @Override
    public void setDatas(List<GameClientInfoBean> datas, int position) {
        super.setDatas(datas, position);

        gameClientInfoBean = datas.get(position);

        gameIconIv.loadImageDefault(gameClientInfoBean.getGameicon());
        tvGameName.setText(gameClientInfoBean.getGamename());
        tvGameType.setText(gameClientInfoBean.getGenre_name());

        // begintime is in seconds, so "1500000000" times 1000 becomes 1500000000000 milliseconds
        // before it is formatted as month, day and time.
        Long gameTimeL = Long.parseLong(gameClientInfoBean.getBegintime()) * 1000;
        tvGameSize.setText(Utils.formatTimeStamp(gameTimeL, "MM月dd日 HH:mm"));

        textDescription.setText(gameClientInfoBean.getPlat_name());
        try {
            textDescription.setTextColor(Color.parseColor(gameClientInfoBean.getPlat_color()));
        } catch (Exception e) {
            e.printStackTrace();
        }

        // Appends the discount unit to the raw value, so "8.5" shows as "8.5折".
        btnDiscount.setText(gameClientInfoBean.getA_min_discount() + "折");
    }

    @OnClick({R.id.gameIconIV, R.id.btn_discount, R.id.home_area})
    public void goGameDetail() {
        if (null != fragment) {
            fragment.goGameDetail(gameClientInfoBean);
        }
    }
}
