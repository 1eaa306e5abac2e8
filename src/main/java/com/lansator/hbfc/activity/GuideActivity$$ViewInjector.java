/*
 * Binds GuideActivity's viewPager field to the layout's viewPager view on inject, failing with the
 * quoted field description if that view is missing, and nulls the field on reset.
 */
package com.lansator.hbfc.activity;

import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.ButterKnife;

import com.lansator.hbfc.R;

public class GuideActivity$$ViewInjector<T extends com.lansator.hbfc.activity.GuideActivity> implements ButterKnife.Injector<T> {
  @Override public void inject(ButterKnife.Finder finder, final T target, Object source) {
      View view;
    view = finder.findRequiredView(source, R.id.viewPager, "field 'viewPager'");
    target.viewPager = finder.castView(view, R.id.viewPager, "field 'viewPager'");
  }

  @Override public void reset(T target) {
    target.viewPager = null;
  }
}
