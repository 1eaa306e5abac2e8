/*
 * Binds a redeem grid cell into RedeemGridAdapter.ViewHolder. inject finds the image, title,
 * score, count and exchange button by id in the source view and casts each into its field. If a
 * view is absent or of another type, it stops with an error naming the quoted field, so
 * bt_redeemexchange must resolve to a Button. reset clears all five fields to null, so the holder
 * drops its references to the cell's views.
 */
package com.lansator.hbfc.adapter;

import android.view.View;

import butterknife.ButterKnife;

import com.lansator.hbfc.R;

public class RedeemGridAdapter$ViewHolder$$ViewInjector<T extends RedeemGridAdapter.ViewHolder> implements ButterKnife.Injector<T> {
  @Override public void inject(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.iv_redeem, "field 'ivRedeem'");
    target.ivRedeem = finder.castView(view, R.id.iv_redeem, "field 'ivRedeem'");
    view = finder.findRequiredView(source, R.id.tv_redeemtilte, "field 'tvRedeemtilte'");
    target.tvRedeemtilte = finder.castView(view, R.id.tv_redeemtilte, "field 'tvRedeemtilte'");
    view = finder.findRequiredView(source, R.id.tv_redeemscore, "field 'tvRedeemscore'");
    target.tvRedeemscore = finder.castView(view, R.id.tv_redeemscore, "field 'tvRedeemscore'");
    view = finder.findRequiredView(source, R.id.tv_redeemcount, "field 'tvRedeemcount'");
    target.tvRedeemcount = finder.castView(view, R.id.tv_redeemcount, "field 'tvRedeemcount'");
    view = finder.findRequiredView(source, R.id.bt_redeemexchange, "field 'btRedeemexchange'");
    target.btRedeemexchange = finder.castView(view, R.id.bt_redeemexchange, "field 'btRedeemexchange'");
  }

  @Override public void reset(T target) {
    target.ivRedeem = null;
    target.tvRedeemtilte = null;
    target.tvRedeemscore = null;
    target.tvRedeemcount = null;
    target.btRedeemexchange = null;
  }
}
