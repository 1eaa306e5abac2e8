/*
 * Binds the one view of a category grid cell. inject finds bt_activiyinfoselect in the cell and
 * stores it in btActiviyinfoselect as a TextView, and reset clears that field again.
 */
package com.lansator.hbfc.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.lansator.hbfc.R;

public class GridViewCatesAdapter$ViewHolder$$ViewInjector<T extends GridViewCatesAdapter.ViewHolder> implements ButterKnife.Injector<T> {
  @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.bt_activiyinfoselect, "field 'btActiviyinfoselect'");
    target.btActiviyinfoselect = finder.castView(view, R.id.bt_activiyinfoselect, "field 'btActiviyinfoselect'");
  }

  @Override public void reset(T target) {
    target.btActiviyinfoselect = null;
  }
}
