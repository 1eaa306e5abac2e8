// Stand-in for SwipeBackLayout of the SwipeBackLayout library (me.imid.swipebacklayout),
// written for this project from its callers: a drag from the tracked edge slides the
// activity's content along and, past a third of the width, finishes the activity.
package me.imid.swipebacklayout.lib;

import android.app.Activity;
import android.content.Context;
import android.content.res.TypedArray;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.FrameLayout;

public class SwipeBackLayout extends FrameLayout {
    public static final int EDGE_LEFT = 1;

    private Activity mActivity;
    private View mContent;
    private int mEdgeFlags = EDGE_LEFT;
    private int mEdgeSize;
    private int mTouchSlop;
    private boolean mEnable = true;
    private boolean mTracking, mDragging;
    private float mDownX, mDownY;

    public SwipeBackLayout(Context context) {
        super(context);
        mTouchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        mEdgeSize = (int) (20 * getResources().getDisplayMetrics().density + 0.5f);
    }

    /** Moves the window's content into this layout, which then takes the content's place. */
    public void attachToActivity(Activity activity) {
        mActivity = activity;
        ViewGroup decor = (ViewGroup) activity.getWindow().getDecorView();
        View child = decor.getChildAt(0);
        TypedArray a = activity.getTheme().obtainStyledAttributes(new int[]{android.R.attr.windowBackground});
        child.setBackgroundResource(a.getResourceId(0, 0));
        a.recycle();
        decor.removeView(child);
        addView(child);
        mContent = child;
        decor.addView(this);
    }

    public void setEdgeTrackingEnabled(int edgeFlags) {
        mEdgeFlags = edgeFlags;
    }

    public void setEdgeSize(int size) {
        mEdgeSize = size;
    }

    /** Sensitivity in (0, 1]: the drag starts after a move of the touch slop divided by it. */
    public void setSensitivity(Context context, float sensitivity) {
        float s = Math.max(0.01f, Math.min(1f, sensitivity));
        mTouchSlop = (int) (ViewConfiguration.get(context).getScaledTouchSlop() / s);
    }

    public void setEnableGesture(boolean enable) {
        mEnable = enable;
    }

    /** Slides the content out to the right, then finishes the activity. */
    public void scrollToFinishActivity() {
        mContent.animate().translationX(getWidth()).setDuration(200).withEndAction(new Runnable() {
            @Override
            public void run() {
                mActivity.finish();
                mActivity.overridePendingTransition(0, 0);
            }
        });
    }

    /** Follows a gesture; true once it has become a drag from the tracked edge. */
    private boolean track(MotionEvent ev) {
        if (!mEnable || mContent == null) return false;
        if (ev.getActionMasked() == MotionEvent.ACTION_DOWN) {
            mDownX = ev.getX();
            mDownY = ev.getY();
            mTracking = (mEdgeFlags & EDGE_LEFT) != 0 && mDownX <= mEdgeSize;
            mDragging = false;
        } else if (ev.getActionMasked() == MotionEvent.ACTION_MOVE && mTracking && !mDragging) {
            // However low the sensitivity, a move over a third of the width starts the drag.
            int slop = Math.min(mTouchSlop, getWidth() / 3);
            float dx = ev.getX() - mDownX;
            if (dx > slop && dx > Math.abs(ev.getY() - mDownY)) {
                mDragging = true;
                mDownX += slop;
            }
        }
        return mDragging;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        return track(ev);
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        if (!track(ev)) return mTracking && ev.getActionMasked() != MotionEvent.ACTION_UP;
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_MOVE:
                mContent.setTranslationX(Math.max(0, ev.getX() - mDownX));
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                mDragging = false;
                if (mContent.getTranslationX() > getWidth() / 3f) {
                    scrollToFinishActivity();
                } else {
                    mContent.animate().translationX(0).setDuration(200);
                }
                break;
        }
        return true;
    }
}
