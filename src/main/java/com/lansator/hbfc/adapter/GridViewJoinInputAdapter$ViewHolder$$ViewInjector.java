/*
 * Binds the one view of a sign-up input grid cell. inject finds bt_activiyinfoselect2 in the cell
 * and assigns it, as a Button, to btActiviyinfoselect2, and reset clears it. A layout without that
 * id makes findRequiredView fail.
 */
package com.lansator.hbfc.adapter;

import android.view.View;
import android.widget.Button;

import butterknife.ButterKnife;

import com.lansator.hbfc.R;

public class GridViewJoinInputAdapter$ViewHolder$$ViewInjector<T extends GridViewJoinInputAdapter.ViewHolder> implements ButterKnife.Injector<T> {
  @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.bt_activiyinfoselect2, "field 'btActiviyinfoselect2'");
    target.btActiviyinfoselect2 = finder.castView(view, R.id.bt_activiyinfoselect2, "field 'btActiviyinfoselect2'");
  }

  @Override public void reset(T target) {
    target.btActiviyinfoselect2 = null;
  }
}
