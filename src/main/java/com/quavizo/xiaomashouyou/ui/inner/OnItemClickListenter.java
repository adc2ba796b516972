/*
 * Callback that reports a clicked view together with its list position.
 */
package com.quavizo.xiaomashouyou.ui.inner;

import android.view.View;

public interface OnItemClickListenter {
    void onItemClick(View view, int position);
}
