/*
 * Shows a list of drawable resource ids as 80dp-tall image cells, reusing the ImageView the grid
 * hands back and only swapping its image.
 */
package com.lansator.hbfc.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.ImageView;

import com.lansator.hbfc.adapter.base.MyBaseAdapter;
import com.lansator.hbfc.core.Util;

import java.util.List;

/**
 * Grid cells of built-in avatars, given as drawable ids.
 */
public class UserAvatarGridViewAdapter extends MyBaseAdapter {
    public UserAvatarGridViewAdapter(Context context, List<Integer> list) {
        super(context);
        mItemList = list;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ImageView iv = (ImageView) convertView;
        if (iv == null) {
            iv = new ImageView(mContext);
            iv.setLayoutParams(new AbsListView.LayoutParams(AbsListView.LayoutParams.MATCH_PARENT, Util.dip2px(mContext, 80)));
            // FIT_CENTER scales the whole avatar into the cell without cropping, unlike the
            // CENTER_CROP of the poster grid.
            iv.setScaleType(ImageView.ScaleType.FIT_CENTER);
        }
        // Elements come out as boxed Integers because mItemList is a List<?>, and each one must be
        // a valid drawable id.
        iv.setImageResource((Integer) mItemList.get(position));
        return iv;
    }
}
