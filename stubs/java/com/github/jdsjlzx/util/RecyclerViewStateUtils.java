// Replacement of the unserved LRecyclerView library: reads and sets the load-more footer of an LRecyclerViewAdapter.
package com.github.jdsjlzx.util;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.github.jdsjlzx.recyclerview.LRecyclerViewAdapter;
import com.github.jdsjlzx.view.LoadingFooter;

public class RecyclerViewStateUtils {

    private static LoadingFooter footer(RecyclerView recyclerView) {
        if (recyclerView.getAdapter() instanceof LRecyclerViewAdapter) {
            for (View view : ((LRecyclerViewAdapter) recyclerView.getAdapter()).getFooterViews()) {
                if (view instanceof LoadingFooter) return (LoadingFooter) view;
            }
        }
        return null;
    }

    /** Adds the footer when missing; pageSize and the retry listener are not used. */
    public static void setFooterViewState(Activity instance, RecyclerView recyclerView, int pageSize,
                                          LoadingFooter.State state, View.OnClickListener errorListener) {
        LoadingFooter footer = footer(recyclerView);
        if (footer == null && recyclerView.getAdapter() instanceof LRecyclerViewAdapter) {
            footer = new LoadingFooter(instance);
            ((LRecyclerViewAdapter) recyclerView.getAdapter()).addFooterView(footer);
        }
        if (footer != null) footer.setState(state);
    }

    public static void setFooterViewState(RecyclerView recyclerView, LoadingFooter.State state) {
        LoadingFooter footer = footer(recyclerView);
        if (footer != null) footer.setState(state);
    }

    public static LoadingFooter.State getFooterViewState(RecyclerView recyclerView) {
        LoadingFooter footer = footer(recyclerView);
        return footer != null ? footer.getState() : LoadingFooter.State.Normal;
    }
}
