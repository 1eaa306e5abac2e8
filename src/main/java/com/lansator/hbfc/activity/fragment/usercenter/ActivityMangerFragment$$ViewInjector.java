/*
 * Binds the list and swipe-refresh views of an ActivityMangerFragment: inject looks up each
 * required id in source and casts it into the matching field, and reset sets both fields to null
 * so the fragment drops its view references.
 */
package com.lansator.hbfc.activity.fragment.usercenter;

import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;
import android.widget.ListView;

import butterknife.ButterKnife;

import com.lansator.hbfc.R;

public class ActivityMangerFragment$$ViewInjector<T extends ActivityMangerFragment> implements ButterKnife.Injector<T> {
  @Override public void inject(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = (View) finder.findRequiredView(source, R.id.listview, "field 'listview'");
    target.listview = (ListView) finder.castView(view, R.id.listview, "field 'listview'");
    view = (View) finder.findRequiredView(source, R.id.swipeRefreshLayout, "field 'swipeRefreshLayout'");
    target.swipeRefreshLayout = (SwipeRefreshLayout) finder.castView(view, R.id.swipeRefreshLayout, "field 'swipeRefreshLayout'");
  }

  /**
   * After this runs, the fragment's null checks on swipeRefreshLayout make late responses skip the
   * refresh indicator.
   */
  @Override public void reset(T target) {
    target.listview = null;
    target.swipeRefreshLayout = null;
  }
}
