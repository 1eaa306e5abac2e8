/*
 * Binds the views of a PublishActivities screen for ButterKnife. inject looks up each required
 * view by its resource id in the given source and stores it, cast to the field's declared type, in
 * the matching package-visible field of the target. reset clears the same fields again. inject has
 * to run after the layout holding these ids is in place, because every lookup is required. The
 * string passed with each lookup names the field for ButterKnife's message when a view is missing.
 */
package com.lansator.hbfc.activity.usercenter;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.lansator.hbfc.R;
import com.lansator.hbfc.widget.FlowLayout;

/**
 * ButterKnife finds this injector by the target's class name. Because it is generic over T, the
 * same injector also serves subclasses of PublishActivities.
 */
public class PublishActivities$$ViewInjector<T extends com.lansator.hbfc.activity.usercenter.PublishActivities>
        implements ButterKnife.Injector<T> {
  /**
   * Each pair of lines first finds a required view in source, then casts it and assigns it. A
   * missing id fails inside findRequiredView, before any later field is set, so the fields after
   * it are left unassigned.
   */
  @Override public void inject(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.et_activityAddress, "field 'etActivityAddress'");
    target.etActivityAddress = finder.castView(view, R.id.et_activityAddress, "field 'etActivityAddress'");
    view = finder.findRequiredView(source, R.id.iv_activityAddress, "field 'ivActivityAddress'");
    target.ivActivityAddress = finder.castView(view, R.id.iv_activityAddress, "field 'ivActivityAddress'");
    view = finder.findRequiredView(source, R.id.rl_activityTime, "field 'rl_activityTime'");
    target.rl_activityTime = finder.castView(view, R.id.rl_activityTime, "field 'rl_activityTime'");
    view = finder.findRequiredView(source, R.id.tv_activityTimeSelected, "field 'tv_activityTimeSelected'");
    target.tv_activityTimeSelected = finder.castView(view, R.id.tv_activityTimeSelected, "field 'tv_activityTimeSelected'");
    view = finder.findRequiredView(source, R.id.gv_activityPoster, "field 'gvActivityPoster'");
    target.gvActivityPoster = finder.castView(view, R.id.gv_activityPoster, "field 'gvActivityPoster'");
    view = finder.findRequiredView(source, R.id.et_activityTitle, "field 'etActivityTitle'");
    target.etActivityTitle = finder.castView(view, R.id.et_activityTitle, "field 'etActivityTitle'");
    view = finder.findRequiredView(source, R.id.et_activityIntroduction, "field 'etActivityIntroduction'");
    target.etActivityIntroduction = finder.castView(view, R.id.et_activityIntroduction, "field 'etActivityIntroduction'");
    view = finder.findRequiredView(source, R.id.gv_activityCategory, "field 'gvActivityCategory'");
    // The cast type comes from the assigned field. gvActivityCategory and gvTakeinactivityneedinfo
    // are FlowLayout and gvActivityPoster is a GridView, so the layout must hold views of those
    // types at these ids or the cast fails.
    target.gvActivityCategory = finder.castView(view, R.id.gv_activityCategory, "field 'gvActivityCategory'");
    view = finder.findRequiredView(source, R.id.bt_pubishactivity, "field 'btPubishactivity'");
    target.btPubishactivity = finder.castView(view, R.id.bt_pubishactivity, "field 'btPubishactivity'");
    view = finder.findRequiredView(source, R.id.gv_takeinactivityneedinfo, "field 'gvTakeinactivityneedinfo'");
    target.gvTakeinactivityneedinfo = finder.castView(view, R.id.gv_takeinactivityneedinfo, "field 'gvTakeinactivityneedinfo'");
    view = finder.findRequiredView(source, R.id.et_maxJoinCount, "field 'etMaxJoinCount'");
    target.etMaxJoinCount = finder.castView(view, R.id.et_maxJoinCount, "field 'etMaxJoinCount'");
    view = finder.findRequiredView(source, R.id.tv_activityPoster, "field 'tvActivityPoster'");
    target.tvActivityPoster = finder.castView(view, R.id.tv_activityPoster, "field 'tvActivityPoster'");
    view = finder.findRequiredView(source, R.id.tv_title, "field 'tvTitle'");
    target.tvTitle = finder.castView(view, R.id.tv_title, "field 'tvTitle'");
    view = finder.findRequiredView(source, R.id.tv_activityIntroduction, "field 'tvActivityIntroduction'");
    target.tvActivityIntroduction = finder.castView(view, R.id.tv_activityIntroduction, "field 'tvActivityIntroduction'");
    view = finder.findRequiredView(source, R.id.iv_arrow, "field 'ivArrow'");
    target.ivArrow = finder.castView(view, R.id.iv_arrow, "field 'ivArrow'");
    view = finder.findRequiredView(source, R.id.tv_activityTime, "field 'tvActivityTime'");
    target.tvActivityTime = finder.castView(view, R.id.tv_activityTime, "field 'tvActivityTime'");
    view = finder.findRequiredView(source, R.id.iv_star, "field 'ivStar'");
    target.ivStar = finder.castView(view, R.id.iv_star, "field 'ivStar'");
    view = finder.findRequiredView(source, R.id.divide_line_vertical, "field 'divideLineVertical'");
    // divideLineVertical is declared as a plain View, so the found view is stored without
    // castView.
    target.divideLineVertical = view;
    view = finder.findRequiredView(source, R.id.tv_takeactivityneedinfo, "field 'tvTakeactivityneedinfo'");
    target.tvTakeactivityneedinfo = finder.castView(view, R.id.tv_takeactivityneedinfo, "field 'tvTakeactivityneedinfo'");
    view = finder.findRequiredView(source, R.id.tv_activityCategory, "field 'tvActivityCategory'");
    target.tvActivityCategory = finder.castView(view, R.id.tv_activityCategory, "field 'tvActivityCategory'");
  }

  /**
   * Nulls the same twenty fields that inject sets, in the same order. After this call, code in the
   * target that reads these fields sees null until inject runs again.
   */
  @Override public void reset(T target) {
    target.etActivityAddress = null;
    target.ivActivityAddress = null;
    target.rl_activityTime = null;
    target.tv_activityTimeSelected = null;
    target.gvActivityPoster = null;
    target.etActivityTitle = null;
    target.etActivityIntroduction = null;
    target.gvActivityCategory = null;
    target.btPubishactivity = null;
    target.gvTakeinactivityneedinfo = null;
    target.etMaxJoinCount = null;
    target.tvActivityPoster = null;
    target.tvTitle = null;
    target.tvActivityIntroduction = null;
    target.ivArrow = null;
    target.tvActivityTime = null;
    target.ivStar = null;
    target.divideLineVertical = null;
    target.tvTakeactivityneedinfo = null;
    target.tvActivityCategory = null;
  }
}
