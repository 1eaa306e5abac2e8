/*
 * Reads the activity id before super.onCreate, then builds a FragmentPagerAdapter with four kinds
 * of page. Its page count and titles come from the activitymanagerdetailarray resource, and the
 * pager is linked to a blue-indicator tab strip.
 */
package com.lansator.hbfc.activity.usercenter;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;

import com.astuetz.PagerSlidingTabStrip;
import com.lansator.hbfc.R;
import com.lansator.hbfc.activity.base.AbstractSwipeBackActivity;
import com.lansator.hbfc.activity.fragment.usercenter.ActivityManagerInfoCommentFragment;
import com.lansator.hbfc.activity.fragment.usercenter.ActivityManagerInfoFragment;
import com.lansator.hbfc.activity.fragment.usercenter.ActivityManagerInfoPraiseFragment;
import com.lansator.hbfc.activity.fragment.usercenter.ActivityManagerInfoSignUpFragment;

/**
 * 我发布的活动详情: tabs for info, sign-ups, praises and comments of the activity in the "id" extra,
 * which the tab fragments read from the id field.
 */
public class ActivitiesMangerDetailActivity extends AbstractSwipeBackActivity {
	public int id;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// Set before super.onCreate, so fragments that super.onCreate restores after a recreation
		// already see the id. It is 0 when the extra is missing.
		id = getIntent().getIntExtra("id", 0);
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_activities_manager);
		setTitle(getIntent().getStringExtra("name"));
		// Horizontal swipes go to the pager instead of closing the screen.
		setSwipeBackEnable(false);
		final String[] titles = getResources().getStringArray(R.array.activitymanagerdetailarray);
		ViewPager pager = (ViewPager) findViewById(R.id.pager);
		pager.setAdapter(new FragmentPagerAdapter(getSupportFragmentManager()) {
			@Override
			public Fragment getItem(int position) {
				// Positions 0 to 2 have their own fragments. Every other position, including any
				// titles beyond four, gets the comment fragment.
				switch (position) {
					case 0:
						// Only the info page receives its position, through newInstance.
						return ActivityManagerInfoFragment.newInstance(position);
					case 1:
						return new ActivityManagerInfoSignUpFragment();
					case 2:
						return new ActivityManagerInfoPraiseFragment();
					default:
						return new ActivityManagerInfoCommentFragment();
				}
			}

			@Override
			public int getCount() {
				// The page count follows the title array, so the array and the switch must stay in
				// step.
				return titles.length;
			}

			@Override
			public CharSequence getPageTitle(int position) {
				return titles[position];
			}
		});
		// A limit of length minus one keeps every page alive. For example, 4 titles give a limit
		// of 3, so all pages load together.
		pager.setOffscreenPageLimit(titles.length - 1);
		PagerSlidingTabStrip tabs = (PagerSlidingTabStrip) findViewById(R.id.tabs);
		tabs.setShouldExpand(true);
		tabs.setIndicatorColorResource(R.color.blue2);
		tabs.setViewPager(pager);
	}
}
