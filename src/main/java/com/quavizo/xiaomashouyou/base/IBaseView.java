package com.quavizo.xiaomashouyou.base;

/**
 * View基类
 */

public interface IBaseView {
}
