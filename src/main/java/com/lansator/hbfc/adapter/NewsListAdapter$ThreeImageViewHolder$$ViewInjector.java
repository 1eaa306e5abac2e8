/*
 * Binds a three-image news row into a ThreeImageViewHolder by finding six ids in the source view:
 * one title, three images, source and date. Each view is cast into the field of the same role. A
 * missing view, or one of the wrong type, ends inject with an error carrying the quoted field
 * name. The row layout must therefore define all six ids, including iv_image3, even though the
 * adapter may hide that image. reset returns every field to null.
 */
package com.lansator.hbfc.adapter;

import android.view.View;

import butterknife.ButterKnife;

import com.lansator.hbfc.R;

public class NewsListAdapter$ThreeImageViewHolder$$ViewInjector<T extends NewsListAdapter.ThreeImageViewHolder> implements ButterKnife.Injector<T> {
  @Override public void inject(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tv_title1, "field 'tvTitle1'");
    target.tvTitle1 = finder.castView(view, R.id.tv_title1, "field 'tvTitle1'");
    view = finder.findRequiredView(source, R.id.iv_image1, "field 'ivImage1'");
    target.ivImage1 = finder.castView(view, R.id.iv_image1, "field 'ivImage1'");
    view = finder.findRequiredView(source, R.id.iv_image2, "field 'ivImage2'");
    target.ivImage2 = finder.castView(view, R.id.iv_image2, "field 'ivImage2'");
    view = finder.findRequiredView(source, R.id.iv_image3, "field 'ivImage3'");
    target.ivImage3 = finder.castView(view, R.id.iv_image3, "field 'ivImage3'");
    view = finder.findRequiredView(source, R.id.tv_source, "field 'tvSource'");
    target.tvSource = finder.castView(view, R.id.tv_source, "field 'tvSource'");
    view = finder.findRequiredView(source, R.id.tv_date, "field 'tvDate'");
    target.tvDate = finder.castView(view, R.id.tv_date, "field 'tvDate'");
  }

  @Override public void reset(T target) {
    target.tvTitle1 = null;
    target.ivImage1 = null;
    target.ivImage2 = null;
    target.ivImage3 = null;
    target.tvSource = null;
    target.tvDate = null;
  }
}
