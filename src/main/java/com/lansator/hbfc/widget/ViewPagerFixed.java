/*
 * A ViewPager that catches IllegalArgumentException from the base class's touch handling and
 * prints its stack trace instead of letting it propagate.
 */
package com.lansator.hbfc.widget;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.MotionEvent;

/**
 * 多点触控时ViewPager会抛出IllegalArgumentException(pointerIndex out of range), 这里忽略该事件
 */
public class ViewPagerFixed extends ViewPager {

    public ViewPagerFixed(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        try {
            return super.onTouchEvent(ev);
        } catch (IllegalArgumentException e) {
            e.printStackTrace();
            // Returning false reports the event as not handled, so this event is dropped.
            return false;
        }
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        try {
            return super.onInterceptTouchEvent(ev);
        } catch (IllegalArgumentException e) {
            e.printStackTrace();
            // False means the pager does not intercept, leaving the event to its children.
            return false;
        }
    }
}
