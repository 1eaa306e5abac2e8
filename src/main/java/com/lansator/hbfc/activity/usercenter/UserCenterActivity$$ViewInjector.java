/*
 * Binds the user-center screen's views into UserCenterActivity's fields, and clears them again,
 * for ButterKnife. inject looks up each view by resource id in source through the finder, then
 * casts it to the field's type; reset sets the same eleven fields back to null. The views must
 * already exist in source, so inject has to run after the content view is set, as
 * UserCenterActivity.onCreate does.
 */
package com.lansator.hbfc.activity.usercenter;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.lansator.hbfc.R;
import com.lansator.hbfc.widget.CircleImageView;

/**
 * T is bounded by UserCenterActivity so the fields it writes, which are package-private there, can
 * be reached from this class in the same package.
 */
public class UserCenterActivity$$ViewInjector<T extends com.lansator.hbfc.activity.usercenter.UserCenterActivity> implements ButterKnife.Injector<T> {
  /**
   * The quoted "field '...'" text only names the field in the message the finder gives when a view
   * is missing or has the wrong type. A layout without any one of these ids therefore stops
   * injection.
   */
  @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = (View) finder.findRequiredView(source, R.id.iv_back, "field 'iv_back'");
    target.iv_back = (ImageView) finder.castView(view, R.id.iv_back, "field 'iv_back'");
    view = (View) finder.findRequiredView(source, R.id.iv_avatar, "field 'ivAvatar'");
    target.ivAvatar = (CircleImageView) finder.castView(view, R.id.iv_avatar, "field 'ivAvatar'");
    view = (View) finder.findRequiredView(source, R.id.rl_memberInfo, "field 'memberInfo'");
    target.memberInfo = (RelativeLayout) finder.castView(view, R.id.rl_memberInfo, "field 'memberInfo'");
    view = (View) finder.findRequiredView(source, R.id.rl_publishactivity, "field 'publishActivity'");
    target.publishActivity = (RelativeLayout) finder.castView(view, R.id.rl_publishactivity, "field 'publishActivity'");
    view = (View) finder.findRequiredView(source, R.id.rl_activityManager, "field 'activityManager'");
    target.activityManager = (RelativeLayout) finder.castView(view, R.id.rl_activityManager, "field 'activityManager'");
    view = (View) finder.findRequiredView(source, R.id.rl_redeem, "field 'redeem'");
    target.redeem = (RelativeLayout) finder.castView(view, R.id.rl_redeem, "field 'redeem'");
    // The id is rl_settiings as declared in the resources; it is bound to the field named
    // settings.
    view = (View) finder.findRequiredView(source, R.id.rl_settiings, "field 'settings'");
    target.settings = (RelativeLayout) finder.castView(view, R.id.rl_settiings, "field 'settings'");
    view = (View) finder.findRequiredView(source, R.id.bt_logout, "field 'logout'");
    target.logout = (Button) finder.castView(view, R.id.bt_logout, "field 'logout'");
    view = (View) finder.findRequiredView(source, R.id.tv_name, "field 'tvName'");
    target.tvName = (TextView) finder.castView(view, R.id.tv_name, "field 'tvName'");
    view = (View) finder.findRequiredView(source, R.id.tv_score, "field 'tvScore'");
    target.tvScore = (TextView) finder.castView(view, R.id.tv_score, "field 'tvScore'");
    view = (View) finder.findRequiredView(source, R.id.tv_signin, "field 'tvSignin'");
    target.tvSignin = (TextView) finder.castView(view, R.id.tv_signin, "field 'tvSignin'");
  }

  /**
   * Nulls every field set by inject, so the activity keeps no view references after it is reset.
   */
  @Override public void reset(T target) {
    target.iv_back = null;
    target.ivAvatar = null;
    target.memberInfo = null;
    target.publishActivity = null;
    target.activityManager = null;
    target.redeem = null;
    target.settings = null;
    target.logout = null;
    target.tvName = null;
    target.tvScore = null;
    target.tvSignin = null;
  }
}
