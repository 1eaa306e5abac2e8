/*
 * Binds the message-center row holder. inject resolves iv_state, textview and iv_pull in the row
 * view and stores each one, cast to its field's type, in ivState, textview and ivPull. reset
 * clears the three fields. The holder's constructor reaches this code through ButterKnife.inject.
 */
package com.lansator.hbfc.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.lansator.hbfc.R;
import com.lansator.hbfc.widget.CircleImageView;

public class MessageCenterAdapter$ViewHolder$$ViewInjector<T extends MessageCenterAdapter.ViewHolder> implements ButterKnife.Injector<T> {
  @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.iv_state, "field 'ivState'");
    // For this cast to succeed, iv_state has to be a CircleImageView in the layout.
    target.ivState = finder.castView(view, R.id.iv_state, "field 'ivState'");
    view = finder.findRequiredView(source, R.id.textview, "field 'textview'");
    target.textview = finder.castView(view, R.id.textview, "field 'textview'");
    view = finder.findRequiredView(source, R.id.iv_pull, "field 'ivPull'");
    target.ivPull = finder.castView(view, R.id.iv_pull, "field 'ivPull'");
  }

  @Override public void reset(T target) {
    target.ivState = null;
    target.textview = null;
    target.ivPull = null;
  }
}
