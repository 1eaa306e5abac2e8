/*
 * Binds the settings screen's four views into UserSetingActivity's fields and clears them again,
 * for ButterKnife. inject finds each view by id in source through the finder and casts it to the
 * field's type; reset nulls the same four fields. It has to run after the content view is set.
 */
package com.lansator.hbfc.activity.usercenter;

import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;

import butterknife.ButterKnife;

import com.lansator.hbfc.R;

public class UserSetingActivity$$ViewInjector<T extends com.lansator.hbfc.activity.usercenter.UserSetingActivity> implements ButterKnife.Injector<T> {
  /**
   * The quoted "field '...'" text names the field in the finder's error when a view is missing or
   * has the wrong type, so every one of these ids must be in the layout.
   */
  @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = (View) finder.findRequiredView(source, R.id.rl_feedback, "field 'rl_feedback'");
    target.rl_feedback = (RelativeLayout) finder.castView(view, R.id.rl_feedback, "field 'rl_feedback'");
    view = (View) finder.findRequiredView(source, R.id.rl_aboutus, "field 'rl_aboutus'");
    target.rl_aboutus = (RelativeLayout) finder.castView(view, R.id.rl_aboutus, "field 'rl_aboutus'");
    view = (View) finder.findRequiredView(source, R.id.rl_versionUpdate, "field 'rl_versionUpdate'");
    target.rl_versionUpdate = (RelativeLayout) finder.castView(view, R.id.rl_versionUpdate, "field 'rl_versionUpdate'");
    view = (View) finder.findRequiredView(source, R.id.bt_logout, "field 'bt_logout'");
    target.bt_logout = (Button) finder.castView(view, R.id.bt_logout, "field 'bt_logout'");
  }

  /**
   * Sets back to null exactly the fields that inject assigned.
   */
  @Override public void reset(T target) {
    target.rl_feedback = null;
    target.rl_aboutus = null;
    target.rl_versionUpdate = null;
    target.bt_logout = null;
  }
}
