/*
 * Binds the profile-editing activity's seven views into its fields and routes taps on the save
 * button to save() and taps on the avatar row to avatarSet(). inject resolves each id through the
 * finder and casts the view to the field's type; reset sets the same seven fields back to null.
 */
package com.lansator.hbfc.activity.usercenter;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.lansator.hbfc.R;
import com.lansator.hbfc.widget.CircleImageView;

public class ChangeUserInfo$$ViewInjector<T extends com.lansator.hbfc.activity.usercenter.ChangeUserInfo> implements ButterKnife.Injector<T> {
  /**
   * Every view is required, so a missing id stops injection rather than leaving a null field for
   * init to dereference.
   */
  @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.iv_avatar, "field 'ivAvatar'");
    target.ivAvatar = finder.castView(view, R.id.iv_avatar, "field 'ivAvatar'");
    view = finder.findRequiredView(source, R.id.tv_username, "field 'tvUsername'");
    target.tvUsername = finder.castView(view, R.id.tv_username, "field 'tvUsername'");
    view = finder.findRequiredView(source, R.id.et_nickname, "field 'etNickname'");
    target.etNickname = finder.castView(view, R.id.et_nickname, "field 'etNickname'");
    view = finder.findRequiredView(source, R.id.et_phone, "field 'etPhone'");
    target.etPhone = finder.castView(view, R.id.et_phone, "field 'etPhone'");
    view = finder.findRequiredView(source, R.id.bt_save, "field 'btSave' and method 'save'");
    target.btSave = finder.castView(view, R.id.bt_save, "field 'btSave'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.save();
        }
      });
    view = finder.findRequiredView(source, R.id.rl_avator, "field 'rlAvator' and method 'avatarSet'");
    target.rlAvator = finder.castView(view, R.id.rl_avator, "field 'rlAvator'");
    // Both click listeners are debounced, so repeat taps that come too quickly are dropped before
    // the target method runs.
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.avatarSet();
        }
      });
    view = finder.findRequiredView(source, R.id.et_address, "field 'etAddress'");
    target.etAddress = finder.castView(view, R.id.et_address, "field 'etAddress'");
  }

  /**
   * Only the fields are cleared; the listeners stay attached to the views.
   */
  @Override public void reset(T target) {
    target.ivAvatar = null;
    target.tvUsername = null;
    target.etNickname = null;
    target.etPhone = null;
    target.btSave = null;
    target.rlAvator = null;
    target.etAddress = null;
  }
}
