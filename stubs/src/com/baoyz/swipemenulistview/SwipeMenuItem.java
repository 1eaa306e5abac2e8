// Stand-in for SwipeMenuItem of the SwipeMenuListView library (com.baoyz.swipemenulistview),
// written for this project from its callers: one button of a row's menu.
package com.baoyz.swipemenulistview;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.TextView;

public class SwipeMenuItem {
    private final Context mContext;
    private Drawable mBackground;
    private int mWidth, mIcon, mTitleColor, mTitleSize;
    private String mTitle;

    public SwipeMenuItem(Context context) {
        mContext = context;
    }

    public void setBackground(Drawable background) {
        mBackground = background;
    }

    public void setWidth(int width) {
        mWidth = width;
    }

    int getWidth() {
        return mWidth;
    }

    public void setIcon(int resId) {
        mIcon = resId;
    }

    public void setTitle(String title) {
        mTitle = title;
    }

    public void setTitleColor(int color) {
        mTitleColor = color;
    }

    public void setTitleSize(int sp) {
        mTitleSize = sp;
    }

    /** The button: icon above title on the item's background, the item's width wide. */
    TextView makeView() {
        TextView v = new TextView(mContext);
        v.setGravity(Gravity.CENTER);
        v.setBackground(mBackground);
        v.setText(mTitle);
        v.setTextColor(mTitleColor);
        v.setTextSize(TypedValue.COMPLEX_UNIT_SP, mTitleSize);
        v.setCompoundDrawablesWithIntrinsicBounds(0, mIcon, 0, 0);
        v.setLayoutParams(new LinearLayout.LayoutParams(mWidth, LinearLayout.LayoutParams.MATCH_PARENT));
        return v;
    }
}
