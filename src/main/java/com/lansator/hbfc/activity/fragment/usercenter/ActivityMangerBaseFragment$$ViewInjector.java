/*
 * Binds the list view and the VRefresh widget of ActivityMangerBaseFragment's layout by id. reset
 * clears both fields from onDestroyView.
 */
package com.lansator.hbfc.activity.fragment.usercenter;

import android.view.View;
import android.widget.ListView;

import butterknife.ButterKnife;

import com.lansator.hbfc.R;
import com.lansator.hbfc.widget.swiperefresh.VRefresh;

public class ActivityMangerBaseFragment$$ViewInjector<T extends com.lansator.hbfc.activity.fragment.usercenter.ActivityMangerBaseFragment> implements ButterKnife.Injector<T> {
  /**
   * Both ids are required: the inflated layout must contain listview and swipeRefreshLayout, or
   * inject fails.
   */
  @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.listview, "field 'listview'");
    target.listview = finder.castView(view, R.id.listview, "field 'listview'");
    view = finder.findRequiredView(source, R.id.swipeRefreshLayout, "field 'swipeRefreshLayout'");
    target.swipeRefreshLayout = finder.castView(view, R.id.swipeRefreshLayout, "field 'swipeRefreshLayout'");
  }

  @Override public void reset(T target) {
    target.listview = null;
    target.swipeRefreshLayout = null;
  }
}
