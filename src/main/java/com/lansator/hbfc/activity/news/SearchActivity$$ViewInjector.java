/*
 * Finds et_search, tv_operate, listview and swipeRefreshLayout in the source and casts each into
 * the matching SearchActivity field, in that order. reset sets all four back to null. Every lookup
 * is required, so a missing id makes inject throw, and a view of the wrong type makes castView
 * fail.
 */
package com.lansator.hbfc.activity.news;

import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.lansator.hbfc.R;

public class SearchActivity$$ViewInjector<T extends SearchActivity> implements ButterKnife.Injector<T>{

	@Override
	public void inject(ButterKnife.Finder finder, T target, Object source) {
		View view;
		view = (View) finder.findRequiredView(source, R.id.et_search, "field 'etSearch'");
		target.etSearch = (EditText) finder.castView(view, R.id.et_search, "field 'etSearch'");
		view = (View) finder.findRequiredView(source, R.id.tv_operate, "field 'tvOperate'");
		target.tvOperate = (TextView) finder.castView(view, R.id.tv_operate, "field 'tvOperate'");
		view = (View) finder.findRequiredView(source, R.id.listview, "field 'listview'");
		target.listview = (ListView) finder.castView(view, R.id.listview, "field 'listview'");
		view = (View) finder.findRequiredView(source, R.id.swipeRefreshLayout, "field 'swipeRefreshLayout'");
		// The type cast here is the support SwipeRefreshLayout, which matches the field declared
		// in SearchActivity.
		target.swipeRefreshLayout = (SwipeRefreshLayout) finder.castView(view, R.id.swipeRefreshLayout, "field 'swipeRefreshLayout'");
	}

	@Override
	public void reset(T target) {
		target.etSearch = null;
		target.tvOperate = null;
		target.listview = null;
		target.swipeRefreshLayout = null;
	}

	
}
