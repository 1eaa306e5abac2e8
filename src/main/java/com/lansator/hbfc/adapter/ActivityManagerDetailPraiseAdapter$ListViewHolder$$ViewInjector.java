/*
 * Connects the praise list's row holder to its views. inject finds tv_name, tv_time and flowlayout
 * in the row passed as source, casts each one to its field's type and stores it on the holder.
 * reset sets the same three fields back to null.
 */
package com.lansator.hbfc.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.lansator.hbfc.R;
import com.lansator.hbfc.widget.FlowLayout;

public class ActivityManagerDetailPraiseAdapter$ListViewHolder$$ViewInjector<T extends ActivityManagerDetailPraiseAdapter.ListViewHolder> implements ButterKnife.Injector<T> {
  @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with the quoted field text when the row lacks this id, so every id
    // here has to exist in the row layout.
    view = finder.findRequiredView(source, R.id.tv_name, "field 'tvName'");
    target.tvName = finder.castView(view, R.id.tv_name, "field 'tvName'");
    view = finder.findRequiredView(source, R.id.tv_time, "field 'tvTime'");
    target.tvTime = finder.castView(view, R.id.tv_time, "field 'tvTime'");
    view = finder.findRequiredView(source, R.id.flowlayout, "field 'flowlayout'");
    target.flowlayout = finder.castView(view, R.id.flowlayout, "field 'flowlayout'");
  }

  @Override public void reset(T target) {
    target.tvName = null;
    target.tvTime = null;
    target.flowlayout = null;
  }
}
