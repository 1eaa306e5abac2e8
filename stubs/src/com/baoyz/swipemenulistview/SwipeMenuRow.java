// Part of the stand-in for the SwipeMenuListView library (com.baoyz.swipemenulistview), written for
// this project: one list row, the adapter's view with the row's menu kept just off its right edge.
package com.baoyz.swipemenulistview;

import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

class SwipeMenuRow extends FrameLayout {
    final View content;
    final SwipeMenu menu;
    private final LinearLayout mMenuView;
    private int mMenuWidth, mOffset;
    int position;

    SwipeMenuRow(final SwipeMenuListView list, View content, SwipeMenu menu) {
        super(list.getContext());
        this.content = content;
        this.menu = menu;
        ViewGroup.LayoutParams lp = content.getLayoutParams();
        addView(content, new LayoutParams(LayoutParams.MATCH_PARENT, lp == null ? LayoutParams.WRAP_CONTENT : lp.height));
        mMenuView = new LinearLayout(getContext());
        for (int i = 0; i < menu.items.size(); i++) {
            final int index = i;
            View item = menu.items.get(i).makeView();
            item.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    SwipeMenuListView.OnMenuItemClickListener l = list.mMenuListener;
                    if (l == null || !l.onMenuItemClick(position, SwipeMenuRow.this.menu, index)) {
                        setOffset(0);
                        if (list.mOpen == SwipeMenuRow.this) list.mOpen = null;
                    }
                }
            });
            mMenuView.addView(item);
            mMenuWidth += menu.items.get(i).getWidth();
        }
        addView(mMenuView, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT, Gravity.END));
        setOffset(0);
    }

    int getMenuWidth() {
        return mMenuWidth;
    }

    int getOffset() {
        return mOffset;
    }

    /** Slides the row left by offset pixels (0 = closed, menu width = fully open). */
    void setOffset(int offset) {
        // The row jumps straight to the new offset, with no animation, unlike the
        // SwipeMenuListView library, whose rows scroll open and shut smoothly.
        mOffset = Math.max(0, Math.min(mMenuWidth, offset));
        content.setTranslationX(-mOffset);
        mMenuView.setTranslationX(mMenuWidth - mOffset);
        mMenuView.setVisibility(mOffset > 0 ? VISIBLE : INVISIBLE);
    }
}
