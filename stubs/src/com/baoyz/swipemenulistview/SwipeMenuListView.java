// Stand-in for SwipeMenuListView of the SwipeMenuListView library (com.baoyz.swipemenulistview),
// written for this project from its callers: a ListView whose rows, swiped to the left, slide
// aside and show the menu that the SwipeMenuCreator built for their view type; a tap on a menu
// button calls the OnMenuItemClickListener with the row's position, the menu and the button index.
package com.baoyz.swipemenulistview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.ListAdapter;
import android.widget.ListView;

public class SwipeMenuListView extends ListView {
    public interface OnMenuItemClickListener {
        /** Returning false closes the menu. */
        boolean onMenuItemClick(int position, SwipeMenu menu, int index);
    }

    public interface OnSwipeListener {
        void onSwipeStart(int position);

        void onSwipeEnd(int position);
    }

    SwipeMenuCreator mCreator;
    OnMenuItemClickListener mMenuListener;
    private OnSwipeListener mSwipeListener;
    SwipeMenuRow mOpen;
    private SwipeMenuRow mRow;
    private final int mTouchSlop;
    private float mDownX, mDownY;
    private int mStartOffset;
    private boolean mSwiping, mClosing;

    public SwipeMenuListView(Context context) {
        this(context, null);
    }

    public SwipeMenuListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mTouchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    public void setMenuCreator(SwipeMenuCreator creator) {
        mCreator = creator;
    }

    public void setOnMenuItemClickListener(OnMenuItemClickListener listener) {
        mMenuListener = listener;
    }

    public void setOnSwipeListener(OnSwipeListener listener) {
        mSwipeListener = listener;
    }

    @Override
    public void setAdapter(ListAdapter adapter) {
        super.setAdapter(adapter == null ? null : new SwipeMenuAdapter(this, adapter));
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        if (ev.getActionMasked() == MotionEvent.ACTION_DOWN) {
            mDownX = ev.getX();
            mDownY = ev.getY();
            mSwiping = false;
            int pos = pointToPosition((int) mDownX, (int) mDownY);
            View v = getChildAt(pos - getFirstVisiblePosition());
            mRow = v instanceof SwipeMenuRow ? (SwipeMenuRow) v : null;
            // A touch anywhere but on the open menu only closes it.
            mClosing = mOpen != null && (mRow != mOpen || mDownX < getWidth() - mOpen.getOffset());
            if (mClosing) {
                mOpen.setOffset(0);
                mOpen = null;
                return true;
            }
        } else if (ev.getActionMasked() == MotionEvent.ACTION_MOVE && startSwipe(ev)) {
            return true;
        }
        return super.onInterceptTouchEvent(ev);
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        int action = ev.getActionMasked();
        if (mClosing) {
            mClosing = action != MotionEvent.ACTION_UP && action != MotionEvent.ACTION_CANCEL;
            return true;
        }
        if (!mSwiping && !(action == MotionEvent.ACTION_MOVE && startSwipe(ev))) {
            return super.onTouchEvent(ev);
        }
        if (action == MotionEvent.ACTION_MOVE) {
            mRow.setOffset(mStartOffset + (int) (mDownX - ev.getX()));
        } else if (action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL) {
            mSwiping = false;
            boolean open = mRow.getOffset() > mRow.getMenuWidth() / 2;
            mRow.setOffset(open ? mRow.getMenuWidth() : 0);
            mOpen = open ? mRow : null;
            if (mSwipeListener != null) mSwipeListener.onSwipeEnd(mRow.position);
        }
        return true;
    }

    /** True once the gesture is a sideways drag on a row that has a menu. */
    private boolean startSwipe(MotionEvent ev) {
        if (mSwiping) return true;
        float dx = Math.abs(ev.getX() - mDownX);
        if (mRow == null || mRow.getMenuWidth() == 0 || dx <= mTouchSlop || dx <= Math.abs(ev.getY() - mDownY)) {
            return false;
        }
        mSwiping = true;
        mStartOffset = mRow.getOffset();
        getParent().requestDisallowInterceptTouchEvent(true);
        // The list stops tracking the touch as a press or scroll.
        MotionEvent cancel = MotionEvent.obtain(ev);
        cancel.setAction(MotionEvent.ACTION_CANCEL);
        super.onTouchEvent(cancel);
        cancel.recycle();
        if (mSwipeListener != null) mSwipeListener.onSwipeStart(mRow.position);
        return true;
    }
}
