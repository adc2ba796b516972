/*
 * Converts dp values to pixels using the display density.
 */
package com.quavizo.xiaomashouyou.utils.utilcode;

import android.content.Context;

/**
 * 尺寸换算
 */
public class SizeUtils {

    public static int dp2px(Context context, float dpValue) {
        // Adding 0.5 rounds halves up: 3 dp at density 1.5 gives 5 px.
        return (int) (dpValue * context.getResources().getDisplayMetrics().density + 0.5f);
    }
}
