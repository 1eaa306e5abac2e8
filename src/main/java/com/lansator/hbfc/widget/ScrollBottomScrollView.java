/*
 * A ScrollView that calls a registered listener when its content is scrolled to the bottom edge.
 * Each scroll change recomputes the bottom test and stores it in atBottom, so the listener fires
 * only on the change from not-at-bottom to at-bottom, and again only after leaving and returning.
 */
package com.lansator.hbfc.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ScrollView;

/**
 * 滚动到底部时通知监听器(每次到达底部只通知一次)
 */
public class ScrollBottomScrollView extends ScrollView {

    public interface ScrollBottomListener {
        void scrollBottom();
    }

    private ScrollBottomListener scrollBottomListener;
    private boolean atBottom = false;

    public ScrollBottomScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setScrollBottomListener(ScrollBottomListener listener) {
        scrollBottomListener = listener;
    }

    @Override
    protected void onScrollChanged(int l, int t, int oldl, int oldt) {
        super.onScrollChanged(l, t, oldl, oldt);
        // The bottom is reached when the scroll offset plus the visible height covers the first
        // child; e.g. t 600 plus height 400 reaches a child of 1000.
        boolean bottom = getChildCount() > 0 && t + getHeight() >= getChildAt(0).getMeasuredHeight();
        if (bottom && !atBottom && scrollBottomListener != null) {
            scrollBottomListener.scrollBottom();
        }
        atBottom = bottom;
    }
}
