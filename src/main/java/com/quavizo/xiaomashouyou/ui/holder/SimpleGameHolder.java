/*
 * Wraps an item view in a raw BaseHolder and binds no data itself.
 */
package com.quavizo.xiaomashouyou.ui.holder;

import android.view.View;

import com.github.jdsjlzx.BaseHolder;

public class SimpleGameHolder extends BaseHolder {
    public SimpleGameHolder(View itemView) {
        super(itemView);
    }
}
