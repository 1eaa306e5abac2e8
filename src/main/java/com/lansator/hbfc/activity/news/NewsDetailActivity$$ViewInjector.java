/*
 * Binds the views of the news detail layout to NewsDetailActivity's fields and attaches its click
 * handlers, finding each view by resource id in the given source. inject looks up every view as
 * required, so a missing id or a view of the wrong type fails at once with a message naming the
 * field or method. Five views get only a click handler. btn_retry gets both a field and a handler.
 * reset sets the seventeen view fields back to null.
 */
package com.lansator.hbfc.activity.news;

import android.view.View;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.lansator.hbfc.R;
import com.lansator.hbfc.widget.InputMethodLayout;
import com.lansator.hbfc.widget.ListViewForScrollView;
import com.lansator.hbfc.widget.LoadingView;
import com.lansator.hbfc.widget.ScrollBottomScrollView;

/**
 * The type parameter lets this binder fill any NewsDetailActivity or subclass. Fields are written
 * directly, so they must not be private.
 */
public class NewsDetailActivity$$ViewInjector<T extends com.lansator.hbfc.activity.news.NewsDetailActivity> implements ButterKnife.Injector<T> {
  /**
   * Called from the activity's onCreate after setContentView, so that every id below already
   * exists in the view hierarchy that source points to.
   */
  @Override public void inject(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView throws instead of returning null when the id is absent. castView then
    // checks that the view has the declared field type.
    view = finder.findRequiredView(source, R.id.rootView, "field 'rootView'");
    target.rootView = (InputMethodLayout) finder.castView(view, R.id.rootView, "field 'rootView'");
    view = finder.findRequiredView(source, R.id.webView, "field 'webView'");
    target.webView = (WebView) finder.castView(view, R.id.webView, "field 'webView'");
    view = finder.findRequiredView(source, R.id.loadingView, "field 'loadingView'");
    target.loadingView = (LoadingView) finder.castView(view, R.id.loadingView, "field 'loadingView'");
    view = finder.findRequiredView(source, R.id.lv_related_readings, "field 'lv_related_readings'");
    target.lv_related_readings = (ListView) finder.castView(view, R.id.lv_related_readings, "field 'lv_related_readings'");
    view = finder.findRequiredView(source, R.id.tv_praise_count, "field 'tv_praise_count'");
    target.tv_praise_count = (TextView) finder.castView(view, R.id.tv_praise_count, "field 'tv_praise_count'");
    view = finder.findRequiredView(source, R.id.tv_tread_count, "field 'tv_tread_count'");
    target.tv_tread_count = (TextView) finder.castView(view, R.id.tv_tread_count, "field 'tv_tread_count'");
    // The layout id view_count fills the field named tv_view_count. The description string names
    // the field, so a failure message points to the right member.
    view = finder.findRequiredView(source, R.id.view_count, "field 'tv_view_count'");
    target.tv_view_count = (TextView) finder.castView(view, R.id.view_count, "field 'tv_view_count'");
    view = finder.findRequiredView(source, R.id.reply_count, "field 'reply_count'");
    target.reply_count = (TextView) finder.castView(view, R.id.reply_count, "field 'reply_count'");
    view = finder.findRequiredView(source, R.id.iv_praise, "field 'iv_praise'");
    target.iv_praise = (ImageView) finder.castView(view, R.id.iv_praise, "field 'iv_praise'");
    view = finder.findRequiredView(source, R.id.iv_tread, "field 'iv_tread'");
    target.iv_tread = (ImageView) finder.castView(view, R.id.iv_tread, "field 'iv_tread'");
    view = finder.findRequiredView(source, R.id.lv_hot_comments, "field 'lv_hot_comments'");
    target.lv_hot_comments = (ListViewForScrollView) finder.castView(view, R.id.lv_hot_comments, "field 'lv_hot_comments'");
    view = finder.findRequiredView(source, R.id.retry_view, "field 'retry_view'");
    target.retry_view = (LinearLayout) finder.castView(view, R.id.retry_view, "field 'retry_view'");
    // One lookup serves both the field and the retry handler, so the description mentions both.
    view = finder.findRequiredView(source, R.id.btn_retry, "field 'btn_retry' and method 'retry'");
    target.btn_retry = (Button) finder.castView(view, R.id.btn_retry, "field 'btn_retry'");
    // DebouncingOnClickListener drops a click that arrives while an earlier click is still being
    // handled. A fast double tap therefore triggers only one retry, share or vote.
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.retry();
        }
      });
    view = finder.findRequiredView(source, R.id.ll_evaluate, "field 'll_evaluate'");
    target.ll_evaluate = (LinearLayout) finder.castView(view, R.id.ll_evaluate, "field 'll_evaluate'");
    view = finder.findRequiredView(source, R.id.sv_content, "field 'sv_content'");
    target.sv_content = (ScrollBottomScrollView) finder.castView(view, R.id.sv_content, "field 'sv_content'");
    view = finder.findRequiredView(source, R.id.customfullView, "field 'customfullView'");
    target.customfullView = (FrameLayout) finder.castView(view, R.id.customfullView, "field 'customfullView'");
    view = finder.findRequiredView(source, R.id.ll_operation_panel, "field 'llOperationPanel'");
    target.llOperationPanel = (LinearLayout) finder.castView(view, R.id.ll_operation_panel, "field 'llOperationPanel'");
    // These five views are looked up only to attach a click handler. The activity keeps no field
    // for them, and reset does not touch them.
    view = finder.findRequiredView(source, R.id.ll_write_comment, "method 'writeComment'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.writeComment();
        }
      });
    view = finder.findRequiredView(source, R.id.rl_share, "method 'shareNews'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.shareNews();
        }
      });
    view = finder.findRequiredView(source, R.id.ll_praise, "method 'praise'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.praise();
        }
      });
    view = finder.findRequiredView(source, R.id.ll_tread, "method 'tread'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.tread();
        }
      });
    view = finder.findRequiredView(source, R.id.fl_reply_count, "method 'clickReplyCount'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.clickReplyCount();
        }
      });
  }

  /**
   * Clears only the view fields. The click listeners stay on the views themselves.
   */
  @Override public void reset(T target) {
    target.rootView = null;
    target.webView = null;
    target.loadingView = null;
    target.lv_related_readings = null;
    target.tv_praise_count = null;
    target.tv_tread_count = null;
    target.tv_view_count = null;
    target.reply_count = null;
    target.iv_praise = null;
    target.iv_tread = null;
    target.lv_hot_comments = null;
    target.retry_view = null;
    target.btn_retry = null;
    target.ll_evaluate = null;
    target.sv_content = null;
    target.customfullView = null;
    target.llOperationPanel = null;
  }
}
