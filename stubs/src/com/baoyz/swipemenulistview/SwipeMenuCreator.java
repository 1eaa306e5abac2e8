// Stand-in for SwipeMenuCreator of the SwipeMenuListView library (com.baoyz.swipemenulistview),
// written for this project from its callers: fills the menu of one row view type.
package com.baoyz.swipemenulistview;

public interface SwipeMenuCreator {
    void create(SwipeMenu menu);
}
