/*
 * Looks up listView, swipeRefreshLayout and tv_nocontent in the source and casts each into the
 * matching MessageCenterActivity field, in that order. reset sets the same three fields back to
 * null.
 */
package com.lansator.hbfc.activity.news;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.baoyz.swipemenulistview.SwipeMenuListView;
import com.lansator.hbfc.R;
import com.lansator.hbfc.widget.swiperefresh.VRefresh;

public class MessageCenterActivity$$ViewInjector<T extends MessageCenterActivity> implements ButterKnife.Injector<T>{

	@Override
	public void inject(ButterKnife.Finder finder, T target, Object source) {
		View view;
		// Each lookup is required, so a layout without one of these ids makes inject throw rather
		// than leave a field null. A view of the wrong type makes castView fail.
		view = (View) finder.findRequiredView(source, R.id.listView, "field 'listView'");
		target.listView = (SwipeMenuListView) finder.castView(view, R.id.listView, "field 'listView'");
		view = (View) finder.findRequiredView(source, R.id.swipeRefreshLayout, "field 'swipeRefreshLayout'");
		target.swipeRefreshLayout = (VRefresh) finder.castView(view, R.id.swipeRefreshLayout, "field 'swipeRefreshLayout'");
		view = (View) finder.findRequiredView(source, R.id.tv_nocontent, "field 'tvNocontent'");
		target.tvNocontent = (TextView) finder.castView(view, R.id.tv_nocontent, "field 'tvNocontent'");
	}

	@Override
	public void reset(T target) {
		target.listView = null;
		target.swipeRefreshLayout = null;
		target.tvNocontent = null;
	}

	
}
