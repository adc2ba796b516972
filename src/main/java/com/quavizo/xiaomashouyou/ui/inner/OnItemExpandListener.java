/*
 * Callback reporting whether the item at a given position is expanded.
 */
package com.quavizo.xiaomashouyou.ui.inner;

public interface OnItemExpandListener {
    void onExpand(boolean isExpand, int position);
}
