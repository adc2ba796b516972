package com.quavizo.xiaomashouyou.base;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

/**
 * 顶级接口类
 */
public interface IBase {
    // 获取contentLayout
    int getContentLayout();

    // 获取视图
    View getView();

    // 获取创建的View
    View createView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState);
    //绑定视图
    void bindView(Bundle savedInstanceState);

    //get presenter
    BasePresenter getPresenter();
}
