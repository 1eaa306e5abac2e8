/*
 * Wires the avatar-picker activity to its layout. inject looks up eight views by id through the
 * finder, casts each one into the matching field of the target, and attaches debounced click
 * listeners that call back() for the back icon and saveAvatar() for the save button. reset clears
 * the same eight fields, so the activity keeps no view references after unbinding.
 */
package com.lansator.hbfc.activity.usercenter;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.lansator.hbfc.R;
import com.lansator.hbfc.widget.CircleImageView;
import com.lansator.hbfc.widget.CirclePageIndicator;
import com.lansator.hbfc.widget.ViewPagerFixed;

public class ChangeUserAvatarActivity$$ViewInjector<T extends com.lansator.hbfc.activity.usercenter.ChangeUserAvatarActivity> implements ButterKnife.Injector<T> {
  /**
   * Each lookup is required, so a layout that lacks one of these ids makes injection fail instead
   * of leaving a field null for later code to hit.
   */
  @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'back'");
    target.ivBack = finder.castView(view, R.id.iv_back, "field 'ivBack'");
    // The listener is attached to the same view just stored in ivBack, and the debouncing base
    // class drops taps that follow too quickly after an earlier one before doClick runs.
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.back();
        }
      });
    view = finder.findRequiredView(source, R.id.tv_title, "field 'tvTitle'");
    target.tvTitle = finder.castView(view, R.id.tv_title, "field 'tvTitle'");
    view = finder.findRequiredView(source, R.id.iv_avatar, "field 'ivAvatar'");
    target.ivAvatar = finder.castView(view, R.id.iv_avatar, "field 'ivAvatar'");
    view = finder.findRequiredView(source, R.id.sirpager, "field 'sirpager'");
    target.sirpager = finder.castView(view, R.id.sirpager, "field 'sirpager'");
    view = finder.findRequiredView(source, R.id.babypager, "field 'babypager'");
    target.babypager = finder.castView(view, R.id.babypager, "field 'babypager'");
    view = finder.findRequiredView(source, R.id.bt_saveavatar, "field 'btSaveavatar' and method 'saveAvatar'");
    target.btSaveavatar = finder.castView(view, R.id.bt_saveavatar, "field 'btSaveavatar'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.saveAvatar();
        }
      });
    view = finder.findRequiredView(source, R.id.sirpageindicator, "field 'sirpageindicator'");
    target.sirpageindicator = finder.castView(view, R.id.sirpageindicator, "field 'sirpageindicator'");
    view = finder.findRequiredView(source, R.id.babypageindicator, "field 'babypageindicator'");
    target.babypageindicator = finder.castView(view, R.id.babypageindicator, "field 'babypageindicator'");
  }

  /**
   * Sets every injected field back to null; the listeners attached in inject stay on the views
   * themselves.
   */
  @Override public void reset(T target) {
    target.ivBack = null;
    target.tvTitle = null;
    target.ivAvatar = null;
    target.sirpager = null;
    target.babypager = null;
    target.btSaveavatar = null;
    target.sirpageindicator = null;
    target.babypageindicator = null;
  }
}
