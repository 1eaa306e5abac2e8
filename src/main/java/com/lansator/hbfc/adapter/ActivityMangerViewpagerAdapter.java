/*
 * Feeds the activity manager's tabbed pager. Position 0 creates an ActivityMangerMyPbulishFragment
 * and position 1 an ActivityMangerMyJoinFragment. The titles array supplies both the page count
 * and each tab's label.
 */
package com.lansator.hbfc.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import com.lansator.hbfc.activity.fragment.usercenter.ActivityMangerBaseFragment;
import com.lansator.hbfc.activity.fragment.usercenter.ActivityMangerMyJoinFragment;
import com.lansator.hbfc.activity.fragment.usercenter.ActivityMangerMyPbulishFragment;

public class ActivityMangerViewpagerAdapter extends FragmentPagerAdapter {
	/**
	 * Its length is what getCount reports, while getItem builds a fragment only for positions 0
	 * and 1.
	 */
	private String[] marray;
	public ActivityMangerViewpagerAdapter(FragmentManager fm , String[] array) {
		super(fm);
		marray = array;
	}

	@Override
	public Fragment getItem(int position) {
		ActivityMangerBaseFragment fragment;
		// FragmentPagerAdapter calls getItem only when the FragmentManager holds no fragment for
		// that position yet, so each case builds a new instance.
		switch (position) {
		case 0:
			fragment = new ActivityMangerMyPbulishFragment();	
			break;
		case 1:
			fragment = new ActivityMangerMyJoinFragment();
			break;
		default:
			fragment = null;
			break;
		}
		return fragment;
	}

	@Override
	public int getCount() {
		return marray.length;
	}
	
	@Override
	public CharSequence getPageTitle(int position) {
		return marray[position];
	}
}
