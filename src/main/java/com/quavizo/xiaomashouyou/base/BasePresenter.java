/*
 * Base presenter that holds its view only through a WeakReference, so an attached activity or
 * fragment can still be collected; detachView drops that reference.
 */
package com.quavizo.xiaomashouyou.base;

import java.lang.ref.WeakReference;

/**
 * presenter 基类: 持有视图的弱引用
 */
public abstract class BasePresenter<V> {

    protected WeakReference<V> mViewRef;

    public void attach(V view) {
        mViewRef = new WeakReference<>(view);
    }

    public void detachView() {
        if (mViewRef != null) {
            mViewRef.clear();
            mViewRef = null;
        }
    }
}
