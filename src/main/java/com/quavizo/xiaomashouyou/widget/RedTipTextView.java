/*
 * A TextView subclass adding no behaviour; only the XML-inflation constructor is defined.
 */
package com.quavizo.xiaomashouyou.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

/**
 * 消息行的名称文字（新消息标记由行内的 iv_message_new 显示）
 */
public class RedTipTextView extends TextView {

    public RedTipTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
