// Replacement of the app's unserved copy of LRecyclerView: the row click listener.
package com.github.jdsjlzx;

import android.view.View;

public interface OnRecyclerViewItemClickListener {
    void onItemClick(View view, int position, Object item);
}
