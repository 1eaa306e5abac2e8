/*
 * Binds a large-image news row into a SingleBigImageViewHolder. inject resolves title, image, date
 * and source by id from the source view and casts each into its field. Any absent or mistyped view
 * stops injection with an error naming that field. reset sets all four fields back to null, so the
 * holder no longer refers to the row's views.
 */
package com.lansator.hbfc.adapter;

import android.view.View;

import butterknife.ButterKnife;

import com.lansator.hbfc.R;

public class NewsListAdapter$SingleBigImageViewHolder$$ViewInjector<T extends NewsListAdapter.SingleBigImageViewHolder> implements ButterKnife.Injector<T> {
  @Override public void inject(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tv_title, "field 'tvTitle'");
    target.tvTitle = finder.castView(view, R.id.tv_title, "field 'tvTitle'");
    view = finder.findRequiredView(source, R.id.iv_image, "field 'ivImage'");
    target.ivImage = finder.castView(view, R.id.iv_image, "field 'ivImage'");
    view = finder.findRequiredView(source, R.id.tv_date, "field 'tvDate'");
    target.tvDate = finder.castView(view, R.id.tv_date, "field 'tvDate'");
    view = finder.findRequiredView(source, R.id.tv_source, "field 'tvSource'");
    target.tvSource = finder.castView(view, R.id.tv_source, "field 'tvSource'");
  }

  @Override public void reset(T target) {
    target.tvTitle = null;
    target.ivImage = null;
    target.tvDate = null;
    target.tvSource = null;
  }
}
