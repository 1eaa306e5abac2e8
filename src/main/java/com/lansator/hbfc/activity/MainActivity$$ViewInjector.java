/*
 * Binds MainActivity's ten view fields from the inflated layout, wires four click handlers, and
 * clears those fields again on reset. Each binding looks its id up with findRequiredView, which
 * fails with the quoted description when the view is absent. It then calls castView, which checks
 * the view's type against the target field. Each click binding reuses the view just found and
 * forwards to messageCenter, publishActivity, userCenter or search through a
 * DebouncingOnClickListener, which drops further clicks until its posted re-enable has run.
 */
package com.lansator.hbfc.activity;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.lansator.hbfc.R;

public class MainActivity$$ViewInjector<T extends com.lansator.hbfc.activity.MainActivity> implements ButterKnife.Injector<T> {
  /**
   * Must run after MainActivity's setContentView, since every lookup goes through source; a
   * missing id stops injection at that point with an exception.
   */
  @Override public void inject(ButterKnife.Finder finder, final T target, Object source) {
      View view;
    view = finder.findRequiredView(source, R.id.rg_top, "field 'rg_top'");
    target.rg_top = finder.castView(view, R.id.rg_top, "field 'rg_top'");
    view = finder.findRequiredView(source, R.id.realtabcontent, "field 'realtabcontent'");
    target.realtabcontent = finder.castView(view, R.id.realtabcontent, "field 'realtabcontent'");
    // The description names the Java field, not the id, so an error here mentions
    // mQuickRuturnFooterRelativeLayout while the id is rl_home_bottom.
    view = finder.findRequiredView(source, R.id.rl_home_bottom, "field 'mQuickRuturnFooterRelativeLayout'");
    target.mQuickRuturnFooterRelativeLayout = finder.castView(view, R.id.rl_home_bottom, "field 'mQuickRuturnFooterRelativeLayout'");
    view = finder.findRequiredView(source, R.id.tv_message, "field 'tvMessage' and method 'messageCenter'");
    target.tvMessage = finder.castView(view, R.id.tv_message, "field 'tvMessage'");
    // The listener captures the final target, so clicks reach the same activity even though the
    // local view is reassigned by later lookups.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        target.messageCenter();
      }
    });
    view = finder.findRequiredView(source, R.id.iv_publish, "field 'iv_publish' and method 'publishActivity'");
    target.iv_publish = finder.castView(view, R.id.iv_publish, "field 'iv_publish'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        target.publishActivity();
      }
    });
    view = finder.findRequiredView(source, R.id.tv_mine, "field 'tv_mine' and method 'userCenter'");
    target.tv_mine = finder.castView(view, R.id.tv_mine, "field 'tv_mine'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        target.userCenter();
      }
    });
    view = finder.findRequiredView(source, R.id.rb_news, "field 'rbNews'");
    target.rbNews = finder.castView(view, R.id.rb_news, "field 'rbNews'");
    view = finder.findRequiredView(source, R.id.rb_activities, "field 'rbActivities'");
    target.rbActivities = finder.castView(view, R.id.rb_activities, "field 'rbActivities'");
    view = finder.findRequiredView(source, R.id.iv_home_title_search, "field 'ivSearch' and method 'search'");
    target.ivSearch = finder.castView(view, R.id.iv_home_title_search, "field 'ivSearch'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        target.search();
      }
    });
    view = finder.findRequiredView(source, R.id.iv_messagetip, "field 'ivMessagetip'");
    target.ivMessagetip = finder.castView(view, R.id.iv_messagetip, "field 'ivMessagetip'");
  }

  /**
   * Nulls every injected field; listeners set in inject stay attached to their views.
   */
  @Override public void reset(T target) {
    target.rg_top = null;
    target.realtabcontent = null;
    target.mQuickRuturnFooterRelativeLayout = null;
    target.tvMessage = null;
    target.iv_publish = null;
    target.tv_mine = null;
    target.rbNews = null;
    target.rbActivities = null;
    target.ivSearch = null;
    target.ivMessagetip = null;
  }
}
