/*
 * Shows a tabbed pager whose page titles come from a string array. The selected tab is drawn
 * white, bold and in a medium font; the others are black and light. onCreate binds the views and
 * calls init. init styles the strip, attaches the adapter and pager, and sends page changes
 * through the strip to onTabsPageChangeListener, which restyles the tabs. inittabs and the
 * listener share mTabsLinearLayout, so inittabs must run before any page callback.
 */
package com.lansator.hbfc.activity.usercenter;

import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.astuetz.PagerSlidingTabStrip;
import com.lansator.hbfc.R;
import com.lansator.hbfc.activity.base.AbstractSwipeBackActivity;
import com.lansator.hbfc.adapter.ActivityMangerViewpagerAdapter;
import com.lansator.hbfc.core.Util;

/**
 * 活动管理Activity
 */

public class ActivitiesManger extends AbstractSwipeBackActivity {
    @InjectView(R.id.pager)
    ViewPager pager;
    @InjectView(R.id.tabs)
    PagerSlidingTabStrip tabs;


    private ActivityMangerViewpagerAdapter mAdapter;
    /**
     * The strip's first child, which holds one view per tab. onPageSelected reads it and would
     * throw if it were still null.
     */
    private LinearLayout mTabsLinearLayout;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_activities_manager);
        ButterKnife.inject(this);
        init();
    }

    private void init() {
        setTitle(R.string.activityManager);
        setSwipeBackEnable(false);
        // 初始化Tabs
        inittabs();

        mAdapter = new ActivityMangerViewpagerAdapter(getSupportFragmentManager(), getResources()
                .getStringArray(R.array.activitymanagerarray));

        pager.setAdapter(mAdapter);
        // The strip takes the pager's page listener and passes page changes on to this one.
        tabs.setOnPageChangeListener(onTabsPageChangeListener);
        // Keeps up to two pages on each side of the current one alive instead of destroying them.
        pager.setOffscreenPageLimit(2);
        // Puts a 4 dip gap between pages, converted to pixels by Util.dip2px.
        pager.setPageMargin(Util.dip2px(this, 4));
        tabs.setViewPager(pager);
        // The tab views exist only once the strip has the pager: they are styled for the current
        // page here.
        onTabsPageChangeListener.onPageSelected(pager.getCurrentItem());
    }


    ViewPager.OnPageChangeListener onTabsPageChangeListener = new ViewPager.OnPageChangeListener() {
        // Resets the strip's vertical offset to 0 on every scroll step, undoing any translation
        // applied elsewhere.
        @Override
        public void onPageScrolled(int position, float positionOffset,
                                   int positionOffsetPixels) {
            // 用代码来设置PagerSlidingTabStrip Y坐标
            tabs.setTranslationY(0);

        }

        // Restyles every tab on each selection. Example with three tabs and position 1: tab 1
        // becomes white Roboto-Medium bold, and tabs 0 and 2 become black Roboto-Light normal. The
        // font file is loaded again from assets for each tab on every call.
        @SuppressWarnings("deprecation")
        @Override
        public void onPageSelected(int position) {
            // 选中的tab设为白色粗体，其余设为黑色细体
            for (int i = 0; i < mTabsLinearLayout.getChildCount(); i++) {
                // Assumes every tab is a TextView; any other child type would throw
                // ClassCastException.
                TextView tv = (TextView) mTabsLinearLayout.getChildAt(i);
                if (i == position) {
                    tv.setTextColor(getResources().getColor(R.color.white));
                    tv.setTypeface(Typeface.createFromAsset(getAssets(), "fonts/Roboto-Medium.ttf"),
                            Typeface.BOLD);
                } else {
                    tv.setTextColor(getResources().getColor(R.color.black));
                    tv.setTypeface(Typeface.createFromAsset(getAssets(), "fonts/Roboto-Light.ttf"),
                            Typeface.NORMAL);
                }
            }
        }

        // Scroll state changes are ignored.
        @Override
        public void onPageScrollStateChanged(int state) {

        }
    };

    // ---------------------------------------------------------------------------------------------
    // Tabs

    private void inittabs() {
        // Hides the divider and underline and makes tabs share the strip width. It also draws a 30
        // dip indicator in blue2, tall enough to act as the selected tab's background behind its
        // white text.
        tabs.setDividerColor(Color.TRANSPARENT);
        tabs.setUnderlineColor(Color.TRANSPARENT);
        tabs.setShouldExpand(true);
        tabs.setIndicatorHeight(Util.dip2px(this, 30));
        tabs.setIndicatorColorResource(R.color.blue2);

        // 用代码来设置PagerSlidingTabStrip 字体
        mTabsLinearLayout = (LinearLayout) tabs.getChildAt(0);
        // Applies the same rule as onPageSelected with tab 0 as selected. init later calls
        // onPageSelected with the pager's current page after setViewPager, which restyles whatever
        // tabs exist by then.
        for (int i = 0; i < mTabsLinearLayout.getChildCount(); i++) {
            TextView tv = (TextView) mTabsLinearLayout.getChildAt(i);
            if (i == 0) {
                tv.setTextColor(getResources().getColor(R.color.white));
                tv.setTypeface(Typeface.createFromAsset(getAssets(), "fonts/Roboto-Medium.ttf"),
                        Typeface.BOLD);
            } else {
                tv.setTextColor(getResources().getColor(R.color.black));
                tv.setTypeface(Typeface.createFromAsset(getAssets(), "fonts/Roboto-Light.ttf"),
                        Typeface.NORMAL);
            }
        }
    }
}
