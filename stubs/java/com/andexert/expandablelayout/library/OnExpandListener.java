// Replacement of the app's modified ExpandableLayout library: told when a row opens or closes.
package com.andexert.expandablelayout.library;

public interface OnExpandListener {
    void onExpand(boolean isExpand);
}
