/*
 * Adds load-more to the swipe-to-refresh layout. When an upward swipe ends while the attached list
 * shows its last row, it calls the load listener. setView must be called first to attach the list
 * and build the footer. canLoad checks the setMoreData and setLoading flags, and setLoading also
 * adds or removes the footer row. The swipe is measured in dispatchTouchEvent from the down
 * position to the up position, before the base layout handles the event.
 */
package com.lansator.hbfc.widget.swiperefresh;

import android.content.Context;
import android.support.v4.widget.SwipeRefreshLayout;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.ViewConfiguration;
import android.widget.ListView;
import android.widget.TextView;

/**
 * 下拉刷新, 并在列表到底后继续上拉时加载更多(需先setView, 有更多数据时setMoreData(true))
 */
public class VRefresh extends SwipeRefreshLayout {

    public interface OnLoadListener {
        void onLoadMore();
    }

    private final int touchSlop;
    private ListView listView;
    private TextView footerView;
    private OnLoadListener onLoadListener;
    private boolean moreData = false;
    private boolean loading = false;
    private float downY;

    public VRefresh(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Smallest drag distance in pixels that counts as a swipe rather than a tap.
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    /** 设置加载更多所依附的列表, 其底部显示"正在加载" */
    public void setView(Context context, ListView listView) {
        this.listView = listView;
        footerView = new TextView(context);
        footerView.setGravity(Gravity.CENTER);
        // Converts 12dp to pixels; at density 2 the footer gets 24px of padding above and below.
        int pad = (int) (12 * context.getResources().getDisplayMetrics().density);
        footerView.setPadding(0, pad, 0, pad);
        footerView.setText("正在加载…");
    }

    public void setOnLoadListener(OnLoadListener listener) {
        onLoadListener = listener;
    }

    public void setMoreData(boolean moreData) {
        this.moreData = moreData;
    }

    public void setLoading(boolean loading) {
        this.loading = loading;
        if (listView == null)
            return;
        // Checking the footer count first keeps repeated setLoading(true) calls from adding the
        // footer twice.
        if (loading && listView.getFooterViewsCount() == 0) {
            listView.addFooterView(footerView, null, false);
        } else if (!loading && listView.getFooterViewsCount() > 0) {
            listView.removeFooterView(footerView);
        }
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                downY = event.getRawY();
                break;
            case MotionEvent.ACTION_UP:
                // Only the down and up positions are compared; e.g. down at 800 and up at 700 with
                // a slop of 16 gives 100 > 16, an upward swipe.
                if (downY - event.getRawY() > touchSlop && canLoad()) {
                    onLoadListener.onLoadMore();
                }
                break;
        }
        // The event is always passed on, so pull-to-refresh keeps working alongside load-more.
        return super.dispatchTouchEvent(event);
    }

    /** 有更多数据、不在加载/刷新中、且列表最后一项已显示 */
    private boolean canLoad() {
        return onLoadListener != null && listView != null && moreData && !loading && !isRefreshing()
                && listView.getAdapter() != null && listView.getCount() > 0
                && listView.getLastVisiblePosition() == listView.getCount() - 1;
    }
}
