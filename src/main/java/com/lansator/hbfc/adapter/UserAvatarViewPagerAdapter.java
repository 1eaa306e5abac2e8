/*
 * Pages through a fixed list of prebuilt views. instantiateItem adds the view at a position to the
 * pager and returns the view itself as its key, which is why isViewFromObject compares by
 * identity. destroyItem only detaches the view, so the same instance can be added again when the
 * user swipes back.
 */
package com.lansator.hbfc.adapter;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;

import java.util.List;

/**
 * One page per avatar grid.
 */
public class UserAvatarViewPagerAdapter extends PagerAdapter {
    private List<? extends View> mViews;

    public UserAvatarViewPagerAdapter(Context context, List<? extends View> views) {
        mViews = views;
    }

    @Override
    public int getCount() {
        return mViews.size();
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        View view = mViews.get(position);
        container.addView(view);
        return view;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }
}
