// Stand-in for SwipeMenu of the SwipeMenuListView library (com.baoyz.swipemenulistview),
// written for this project from its callers: the items shown behind a row of one view type.
package com.baoyz.swipemenulistview;

import java.util.ArrayList;
import java.util.List;

public class SwipeMenu {
    final List<SwipeMenuItem> items = new ArrayList<SwipeMenuItem>();
    private final int mViewType;

    SwipeMenu(int viewType) {
        mViewType = viewType;
    }

    public int getViewType() {
        return mViewType;
    }

    public void addMenuItem(SwipeMenuItem item) {
        items.add(item);
    }
}
