/*
 * Binds a single-image list row into a SingleImageViewHolder. inject finds the image, title and
 * source views by id and casts each into its field, with the quoted string naming the field in any
 * failure. reset nulls the three fields, and unlike the other news layouts, no date view is bound.
 */
package com.lansator.hbfc.adapter;

import android.view.View;

import butterknife.ButterKnife;

import com.lansator.hbfc.R;

public class NewsListAdapter$SingleImageViewHolder$$ViewInjector<T extends NewsListAdapter.SingleImageViewHolder> implements ButterKnife.Injector<T> {
  @Override public void inject(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.iv_image, "field 'ivImage'");
    target.ivImage = finder.castView(view, R.id.iv_image, "field 'ivImage'");
    view = finder.findRequiredView(source, R.id.tv_title, "field 'tvTitle'");
    target.tvTitle = finder.castView(view, R.id.tv_title, "field 'tvTitle'");
    view = finder.findRequiredView(source, R.id.tv_source, "field 'tvSource'");
    target.tvSource = finder.castView(view, R.id.tv_source, "field 'tvSource'");
  }

  @Override public void reset(T target) {
    target.ivImage = null;
    target.tvTitle = null;
    target.tvSource = null;
  }
}
