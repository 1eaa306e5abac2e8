/*
 * Turns a list of ImageItem bitmaps into fixed-height grid cells and appends one extra cell while
 * room is left. The adapter keeps the caller's list itself, not a copy, so changing that list and
 * calling notifyDataSetChanged updates the grid.
 */
package com.lansator.hbfc.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.ImageView;

import com.lansator.hbfc.activity.usercenter.PublishActivities;
import com.lansator.hbfc.adapter.base.MyBaseAdapter;
import com.lansator.hbfc.core.GlobalConfig;
import com.lansator.hbfc.core.Util;
import com.lansator.hbfc.utils.ImageItem;

import java.util.List;

/**
 * The chosen posters, followed by an add cell (PublishActivities.bimap) while fewer than
 * GlobalConfig.maxPosterCount are chosen. The add cell's position is the list size.
 */
public class GridViewImageViewAdapter extends MyBaseAdapter {
    public GridViewImageViewAdapter(Context context, List<ImageItem> list) {
        super(context);
        mItemList = list;
    }

    @Override
    public int getCount() {
        int size = mItemList.size();
        // For example, with 3 items and a larger limit the count is 4, and once the list reaches
        // the limit the extra cell goes away. The extra position has no list entry, so getItem
        // must not be called with it.
        return size < GlobalConfig.maxPosterCount ? size + 1 : size;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // Every view this adapter returns is an ImageView built below, so a recycled view always
        // passes this cast.
        ImageView iv = (ImageView) convertView;
        if (iv == null) {
            iv = new ImageView(mContext);
            iv.setLayoutParams(new AbsListView.LayoutParams(AbsListView.LayoutParams.MATCH_PARENT, Util.dip2px(mContext, 80)));
            iv.setScaleType(ImageView.ScaleType.CENTER_CROP);
        }
        if (position == mItemList.size()) {
            iv.setImageBitmap(PublishActivities.bimap);
        } else {
            iv.setImageBitmap(((ImageItem) mItemList.get(position)).getBitmap());
        }
        return iv;
    }
}
