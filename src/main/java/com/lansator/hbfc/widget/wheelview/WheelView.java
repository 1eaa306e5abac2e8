/*
 * A custom view that draws a vertical wheel of consecutive integers with a unit label, with the
 * selected value in the middle row. Touch drags build up a pixel offset that moves the current
 * value one row at a time. Releasing snaps the offset back and notifies the listener. The row
 * height is twice the text size, so setTextSize drives both measurement and drawing. Until
 * setRange is called, min and max are both 0, so every value clamps to 0.
 */
package com.lansator.hbfc.widget.wheelview;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

/**
 * 数字滚轮: 显示min到max的整数(加单位), 上下拖动选择, 中间一行为当前值
 */
public class WheelView extends View {
    /**
     * Number of rows shown at once; the measured height fits exactly this many rows.
     */
    private static final int VISIBLE_ITEMS = 5;

    public interface OnWheelChangedListener {
        void onChanged(WheelView wheel);
    }

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private int min, max, current;
    private String label = "";
    /**
     * offset is the drag in progress in pixels, kept within half a row of zero; lastY is the
     * previous touch Y used to compute each move delta.
     */
    private float offset, lastY;
    private OnWheelChangedListener listener;

    public WheelView(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setTextAlign(Paint.Align.CENTER);
        setTextSize(18 * getResources().getDisplayMetrics().scaledDensity);
    }

    public void setTextSize(float px) {
        paint.setTextSize(px);
        requestLayout();
        invalidate();
    }

    public void setRange(int min, int max, String label) {
        this.min = min;
        this.max = max;
        this.label = label;
        // Re-clamping keeps the current value inside the new range, e.g. 31 becomes 30 when the
        // range shrinks to 1..30.
        setCurrentItem(current);
    }

    public void setCurrentItem(int value) {
        current = Math.max(min, Math.min(max, value));
        invalidate();
    }

    public int getCurrentItem() {
        return current;
    }

    public void setOnWheelChangedListener(OnWheelChangedListener listener) {
        this.listener = listener;
    }

    private float itemHeight() {
        return paint.getTextSize() * 2;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // The width is measured from max with its label plus two extra characters as padding.
        int w = (int) paint.measureText(max + label + "00");
        int h = (int) (itemHeight() * VISIBLE_ITEMS);
        setMeasuredDimension(resolveSize(w, widthMeasureSpec), resolveSize(h, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float itemHeight = itemHeight(), cx = getWidth() / 2f, cy = getHeight() / 2f;
        // The shift that centres text vertically on a y coordinate; ascent is negative, so this is
        // positive.
        float baseline = -(paint.descent() + paint.ascent()) / 2;
        // Covers one extra row above and below the five visible rows (i from -3 to 3), so rows
        // sliding in during a drag are drawn too.
        for (int i = -VISIBLE_ITEMS / 2 - 1; i <= VISIBLE_ITEMS / 2 + 1; i++) {
            int value = current + i;
            if (value < min || value > max)
                continue;
            paint.setColor(i == 0 ? 0xFF000000 : 0xFF999999);
            canvas.drawText(value + label, cx, cy + i * itemHeight + offset + baseline, paint);
        }
        paint.setColor(0xFFDDDDDD);
        // The two lines bound the selected row, half a row above and below the centre.
        canvas.drawLine(0, cy - itemHeight / 2, getWidth(), cy - itemHeight / 2, paint);
        canvas.drawLine(0, cy + itemHeight / 2, getWidth(), cy + itemHeight / 2, paint);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                lastY = event.getY();
                // Keeps parent views such as a scroll view from taking over the vertical drag.
                getParent().requestDisallowInterceptTouchEvent(true);
                break;
            case MotionEvent.ACTION_MOVE:
                offset += event.getY() - lastY;
                lastY = event.getY();
                float half = itemHeight() / 2;
                // 向下拖动显示较小的值, 向上拖动显示较大的值
                while (offset > half && current > min) {
                    current--;
                    offset -= itemHeight();
                }
                while (offset < -half && current < max) {
                    current++;
                    offset += itemHeight();
                }
                // At min or max the loops stop early, and this clamp limits overscroll to half a
                // row.
                offset = Math.max(-half, Math.min(half, offset));
                invalidate();
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                // Releasing snaps back to the row, and the listener is called on every up or
                // cancel, even if the value did not change.
                offset = 0;
                invalidate();
                if (listener != null)
                    listener.onChanged(this);
                break;
        }
        // Consumes every event so that this view receives the whole gesture.
        return true;
    }
}
