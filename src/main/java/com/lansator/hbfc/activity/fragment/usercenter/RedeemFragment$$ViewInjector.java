/*
 * Binds the swipe-refresh layout and grid view of a RedeemFragment: inject finds each required id
 * in source and casts it into its field, and reset sets both fields to null.
 */
package com.lansator.hbfc.activity.fragment.usercenter;

import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;
import android.widget.GridView;

import butterknife.ButterKnife;

import com.lansator.hbfc.R;

public class RedeemFragment$$ViewInjector<T extends RedeemFragment> implements ButterKnife.Injector<T> {
  @Override public void inject(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = (View) finder.findRequiredView(source, R.id.swipeRefreshLayout, "field 'swipeRefreshLayout'");
    target.swipeRefreshLayout = (SwipeRefreshLayout) finder.castView(view, R.id.swipeRefreshLayout, "field 'swipeRefreshLayout'");
    view = (View) finder.findRequiredView(source, R.id.gridview, "field 'gridview'");
    target.gridview = (GridView) finder.castView(view, R.id.gridview, "field 'gridview'");
  }

  /**
   * With swipeRefreshLayout null, RedeemFragment's response handlers skip stopping the refresh
   * indicator.
   */
  @Override public void reset(T target) {
    target.swipeRefreshLayout = null;
    target.gridview = null;
  }
}
