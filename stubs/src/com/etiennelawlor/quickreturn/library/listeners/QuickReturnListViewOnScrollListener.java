// Stand-in for QuickReturnListViewOnScrollListener of the QuickReturn library
// (com.etiennelawlor.quickreturn), written for this project from its callers: the header slides up
// (to minHeaderTranslation, a negative offset) and the footer down (to minFooterTranslation, a
// positive offset) by the distance the list scrolls down, and both come back as it scrolls up.
package com.etiennelawlor.quickreturn.library.listeners;

import android.view.View;
import android.widget.AbsListView;
import android.widget.GridView;

import com.etiennelawlor.quickreturn.library.enums.QuickReturnType;

import java.util.ArrayList;
import java.util.List;

public class QuickReturnListViewOnScrollListener implements AbsListView.OnScrollListener {
    private final View mHeader, mFooter;
    private final int mMinHeaderTranslation, mMinFooterTranslation;
    private final List<AbsListView.OnScrollListener> mExtras = new ArrayList<AbsListView.OnScrollListener>();
    private int mPrevFirst = -1, mPrevTop;
    private float mHeaderY, mFooterY;

    public QuickReturnListViewOnScrollListener(QuickReturnType type, View header, int minHeaderTranslation,
            View footer, int minFooterTranslation) {
        mHeader = header;
        mMinHeaderTranslation = minHeaderTranslation;
        mFooter = footer;
        mMinFooterTranslation = minFooterTranslation;
    }

    public void registerExtraOnScrollListener(AbsListView.OnScrollListener listener) {
        mExtras.add(listener);
    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {
        for (AbsListView.OnScrollListener l : mExtras) {
            l.onScrollStateChanged(view, scrollState);
        }
    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
        View first = view.getChildAt(0);
        if (first != null) {
            int top = first.getTop();
            if (mPrevFirst >= 0) {
                // Rows that left the top are counted at the height of the row now at the top.
                int perRow = view instanceof GridView ? Math.max(1, ((GridView) view).getNumColumns()) : 1;
                int dy = mPrevTop - top + (firstVisibleItem / perRow - mPrevFirst / perRow) * first.getHeight();
                mHeaderY = Math.max(mMinHeaderTranslation, Math.min(0, mHeaderY - dy));
                mFooterY = Math.max(0, Math.min(mMinFooterTranslation, mFooterY + dy));
                mHeader.setTranslationY(mHeaderY);
                mFooter.setTranslationY(mFooterY);
            }
            mPrevFirst = firstVisibleItem;
            mPrevTop = top;
        }
        for (AbsListView.OnScrollListener l : mExtras) {
            l.onScroll(view, firstVisibleItem, visibleItemCount, totalItemCount);
        }
    }
}
