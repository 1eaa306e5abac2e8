/*
 * Builds the activities screen: a ViewPager of sub-tab fragments from ActivitiesSelectPagerAdapter
 * under a styled PagerSlidingTabStrip, with the add-category button hidden. The bar that holds the
 * strip is kept in rlTabs and handed out through getTabs for QuickReturnInterface.
 */
package com.lansator.hbfc.activity.fragment.activities;

import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import com.astuetz.PagerSlidingTabStrip;
import com.lansator.hbfc.R;
import com.lansator.hbfc.activity.fragment.base.BaseFragment;
import com.lansator.hbfc.adapter.ActivitiesSelectPagerAdapter;
import com.lansator.hbfc.core.Util;
import com.lansator.hbfc.interfaces.QuickReturnInterface;

/**
 * 活动Tab: holds the activities sub-tabs. The child tabs find it by the tag "activities" and use
 * rlTabs as the quick-return tab bar.
 */
public class ActivitiesFragment extends BaseFragment implements QuickReturnInterface {
	private RelativeLayout rlTabs;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.activity_baseviewpager, container, false);
		// Kept in a field so getTabs can return it later; getTabs returns null until onCreateView
		// has run.
		rlTabs = (RelativeLayout) view.findViewById(R.id.rl_mtabs);
		// 活动栏目固定，没有自定义栏目
		view.findViewById(R.id.iv_add).setVisibility(View.GONE);
		PagerSlidingTabStrip tabs = (PagerSlidingTabStrip) view.findViewById(R.id.tabs);
		tabs.setAllCaps(false);
		tabs.setShouldExpand(true);
		// Text size, underline and indicator heights are given in dp and converted with
		// Util.dip2px.
		tabs.setTextSize(Util.dip2px(getActivity(), 18));
		tabs.setUnderlineColor(getResources().getColor(R.color.secondary_title_bg));
		tabs.setUnderlineHeight(Util.dip2px(getActivity(), 1));
		tabs.setDividerColorResource(R.color.transparent);
		tabs.setIndicatorColorResource(R.color.secondary_title_underline);
		tabs.setIndicatorHeight(Util.dip2px(getActivity(), 4));
		ViewPager pager = (ViewPager) view.findViewById(R.id.pager);
		// The child fragment manager nests the page fragments inside this fragment.
		ActivitiesSelectPagerAdapter adapter = new ActivitiesSelectPagerAdapter(getChildFragmentManager());
		pager.setAdapter(adapter);
		// A limit equal to the page count keeps every created page alive, so swiping back does not
		// rebuild a page.
		pager.setOffscreenPageLimit(adapter.getCount());
		// Must come after setAdapter, because the strip reads its page titles from the pager's
		// adapter when it is attached.
		tabs.setViewPager(pager);
		return view;
	}

	@Override
	public RelativeLayout getTabs() {
		return rlTabs;
	}
}
