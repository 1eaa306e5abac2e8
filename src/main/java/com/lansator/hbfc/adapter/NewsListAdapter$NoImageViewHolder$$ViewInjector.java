/*
 * Binds the three text views of a news row without images into a NoImageViewHolder. inject looks
 * up each id in the source view and casts it into the matching field, and fails with the quoted
 * field name when a view is missing or has the wrong type. reset clears all three fields to null.
 */
package com.lansator.hbfc.adapter;

import android.view.View;

import butterknife.ButterKnife;

import com.lansator.hbfc.R;

public class NewsListAdapter$NoImageViewHolder$$ViewInjector<T extends NewsListAdapter.NoImageViewHolder> implements ButterKnife.Injector<T> {
  @Override public void inject(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tv_title, "field 'tvTitle'");
    target.tvTitle = finder.castView(view, R.id.tv_title, "field 'tvTitle'");
    view = finder.findRequiredView(source, R.id.tv_source, "field 'tvSource'");
    target.tvSource = finder.castView(view, R.id.tv_source, "field 'tvSource'");
    view = finder.findRequiredView(source, R.id.tv_date, "field 'tvDate'");
    target.tvDate = finder.castView(view, R.id.tv_date, "field 'tvDate'");
  }

  @Override public void reset(T target) {
    target.tvTitle = null;
    target.tvSource = null;
    target.tvDate = null;
  }
}
