/*
 * Binds the webView, loadingView and rootView fields of CommonWebViewActivity by id. Each view is
 * looked up as a required view, cast to the field's type and stored on the target, and reset sets
 * all three fields back to null.
 */
package com.lansator.hbfc.activity.base;

import android.view.View;
import android.webkit.WebView;

import butterknife.ButterKnife;

import com.lansator.hbfc.R;
import com.lansator.hbfc.widget.InputMethodLayout;
import com.lansator.hbfc.widget.LoadingView;

public class CommonWebViewActivity$$ViewInjector<T extends com.lansator.hbfc.activity.base.CommonWebViewActivity> implements ButterKnife.Injector<T> {
  @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = (View) finder.findRequiredView(source, R.id.webView, "field 'webView'");
    target.webView = (WebView) finder.castView(view, R.id.webView, "field 'webView'");
    view = (View) finder.findRequiredView(source, R.id.loadingView, "field 'loadingView'");
    target.loadingView = (LoadingView) finder.castView(view, R.id.loadingView, "field 'loadingView'");
    view = (View) finder.findRequiredView(source, R.id.rootView, "field 'rootView'");
    target.rootView = (InputMethodLayout) finder.castView(view, R.id.rootView, "field 'rootView'");
  }

  /**
   * Clearing the references means the target no longer holds these views after it is unbound.
   */
  @Override public void reset(T target) {
    target.webView = null;
    target.loadingView = null;
    target.rootView = null;
  }
}
