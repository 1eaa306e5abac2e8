/*
 * Supplies one news tab page per category in the given list. getItem builds a fresh
 * NewsTabItemFragment from the category's id and name, getPageTitle shows that name, and a null
 * list yields no pages. FragmentStatePagerAdapter may destroy pages and call getItem again, so
 * each page must be rebuildable from those two values alone.
 */
package com.lansator.hbfc.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;

import com.lansator.hbfc.activity.fragment.news.NewsTabItemFragment;

import greendao.CatesData;

import java.util.List;

public class NewsSelectPagerAdapter extends FragmentStatePagerAdapter {
	private List<CatesData> mlist;
	
	public NewsSelectPagerAdapter(FragmentManager fm,List<CatesData> list) {
		super(fm);
		this.mlist = list;
	}

	// recreate all pages whenever the data set changes
	@Override
	public int getItemPosition(Object object) {
		return POSITION_NONE;
	}

	@Override
	public Fragment getItem(int position) {
		
		return NewsTabItemFragment.newInstance(mlist.get(position).getId(), mlist.get(position).getName());
	}

	@Override
	public int getCount() {
		
		return mlist != null ? mlist.size() : 0;
	}
	
	 @Override
     public CharSequence getPageTitle(int position) {
         return mlist != null?mlist.get(position).getName():null;
     }

}
