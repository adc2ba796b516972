/*
 * Hot-game list row holder that only passes its item view to BaseHolder.
 */
package com.quavizo.xiaomashouyou.ui.fragment;

import android.view.View;

import com.github.jdsjlzx.BaseHolder;

/**
 * @note 首页热门游戏 item holder
 */
public class HomeHotGameHolder extends BaseHolder {
    public HomeHotGameHolder(View itemView) {
        super(itemView);
    }
}
