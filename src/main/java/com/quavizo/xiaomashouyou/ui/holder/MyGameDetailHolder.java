/*
 * Holder for one icon in the game grid. It loads the game's icon from its URL, or a local add
 * image when there is no URL.
 */
package com.quavizo.xiaomashouyou.ui.holder;

import android.text.TextUtils;
import android.view.View;

import butterknife.BindView;

import com.github.jdsjlzx.BaseHolder;
import com.quavizo.xiaomashouyou.R;
import com.quavizo.xiaomashouyou.model.bean.GameClientInfoBean;
import com.quavizo.xiaomashouyou.widget.imageview.BaseImageView;

import java.util.List;

/**
 * 旧版我的游戏详情: 游戏图标
 */
public class MyGameDetailHolder extends BaseHolder<GameClientInfoBean> {

    @BindView(R.id.iv)
    BaseImageView iv;

    public MyGameDetailHolder(View itemView) {
        super(itemView);
    }

    @Override
    public void setDatas(List<GameClientInfoBean> datas, int position) {
        super.setDatas(datas, position);
        GameClientInfoBean bean = datas.get(position);
        // TextUtils.isEmpty covers both null and empty icon values, which show the local
        // add_game_big image instead of a network load.
        if (TextUtils.isEmpty(bean.getGameicon())) {
            iv.loadLocalImage(R.mipmap.add_game_big);
        } else {
            iv.loadImageDefault(bean.getGameicon());
        }
    }
}
