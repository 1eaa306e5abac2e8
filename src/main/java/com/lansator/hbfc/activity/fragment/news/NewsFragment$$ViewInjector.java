/*
 * Binds NewsFragment's four views from the source through the finder: the add button, the tab
 * container, the pager and the tab strip. Any missing id makes findRequiredView fail. It also
 * wires the add button's click to the fragment's addCate. reset nulls the four fields but leaves
 * the click listener on the view.
 */
package com.lansator.hbfc.activity.fragment.news;

import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.astuetz.PagerSlidingTabStrip;
import com.lansator.hbfc.R;

public class NewsFragment$$ViewInjector<T extends NewsFragment> implements ButterKnife.Injector<T> {
    @Override public void inject(ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.iv_add, "field 'ivAdd' and method 'addCate'");
        target.ivAdd = (ImageView) finder.castView(view, R.id.iv_add, "field 'ivAdd'");
        // DebouncingOnClickListener ignores clicks that arrive right after one it has just
        // handled, so a double tap calls addCate once.
        view.setOnClickListener(
            new DebouncingOnClickListener() {
                @Override public void doClick(View p0) {
                    target.addCate();
                }
            });
        view = finder.findRequiredView(source, R.id.rl_mtabs, "field 'rlTabs'");
        target.rlTabs = (RelativeLayout) finder.castView(view, R.id.rl_mtabs, "field 'rlTabs'");
        view = finder.findRequiredView(source, R.id.pager, "field 'mViewPager'");
        target.mViewPager = (ViewPager) finder.castView(view, R.id.pager, "field 'mViewPager'");
        view = finder.findRequiredView(source, R.id.tabs, "field 'mTabs'");
        target.mTabs = (PagerSlidingTabStrip) finder.castView(view, R.id.tabs, "field 'mTabs'");
    }

    @Override public void reset(T target) {
        target.ivAdd = null;
        target.rlTabs = null;
        target.mViewPager = null;
        target.mTabs = null;
    }
}
