// Replacement of the unserved LRecyclerView library: the load-more footer.
package com.github.jdsjlzx.view;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

public class LoadingFooter extends LinearLayout {
    /**
     * The library's State also has NetWorkError, with a retry text; this stub has only these three
     * states.
     */
    public enum State {
        Normal, TheEnd, Loading
    }

    private State mState;
    private final ProgressBar progress;
    private final TextView text;

    public LoadingFooter(Context context) {
        super(context);
        setGravity(Gravity.CENTER);
        progress = new ProgressBar(context, null, android.R.attr.progressBarStyleSmall);
        text = new TextView(context);
        int pad = (int) (12 * getResources().getDisplayMetrics().density);
        text.setPadding(pad, pad, pad, pad);
        addView(progress);
        addView(text);
        setState(State.Normal);
    }

    public State getState() {
        return mState;
    }

    /** Normal shows nothing. */
    public void setState(State state) {
        mState = state;
        progress.setVisibility(state == State.Loading ? View.VISIBLE : View.GONE);
        text.setVisibility(state == State.Normal ? View.GONE : View.VISIBLE);
        text.setText(state == State.Loading ? "正在加载..." : "没有更多记录了");
    }
}
