/*
 * A holder with no bindings or data handling of its own beyond BaseHolder.
 */
package com.quavizo.xiaomashouyou.ui.holder;

import android.view.View;

import com.github.jdsjlzx.BaseHolder;

public class GameCommonHolder extends BaseHolder {
    public GameCommonHolder(View itemView) {
        super(itemView);
    }
}
