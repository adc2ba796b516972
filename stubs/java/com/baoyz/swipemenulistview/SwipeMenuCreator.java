// Replacement of the unserved SwipeMenuListView library: builds the menu of a row.
package com.baoyz.swipemenulistview;

public interface SwipeMenuCreator {
    void create(SwipeMenu menu);
}
