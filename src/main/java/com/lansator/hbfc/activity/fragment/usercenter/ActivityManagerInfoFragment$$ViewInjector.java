/*
 * Binds the views of the activity detail screen onto ActivityManagerInfoFragment's fields, and
 * clears them again. inject runs when the fragment calls ButterKnife.inject after inflating its
 * layout. For each id, findRequiredView looks it up in the source view, castView casts the result
 * to the field's declared type, and the field is set. reset runs from the fragment's onDestroyView
 * and nulls the same twelve fields, so the fragment holds no views after they are destroyed.
 */
package com.lansator.hbfc.activity.fragment.usercenter;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.lansator.hbfc.R;

public class ActivityManagerInfoFragment$$ViewInjector<T extends com.lansator.hbfc.activity.fragment.usercenter.ActivityManagerInfoFragment> implements ButterKnife.Injector<T> {
  /**
   * Every lookup is required. If an id is missing from the inflated layout, findRequiredView
   * fails, and the quoted field description names the field that could not be bound. A view of the
   * wrong type fails the same way in castView.
   */
  @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tv_readercount, "field 'tvReadercount'");
    target.tvReadercount = finder.castView(view, R.id.tv_readercount, "field 'tvReadercount'");
    view = finder.findRequiredView(source, R.id.tv_sharecount, "field 'tvSharecount'");
    target.tvSharecount = finder.castView(view, R.id.tv_sharecount, "field 'tvSharecount'");
    view = finder.findRequiredView(source, R.id.tv_praisecount, "field 'tvPraisecount'");
    target.tvPraisecount = finder.castView(view, R.id.tv_praisecount, "field 'tvPraisecount'");
    view = finder.findRequiredView(source, R.id.tv_commentcount, "field 'tvCommentcount'");
    target.tvCommentcount = finder.castView(view, R.id.tv_commentcount, "field 'tvCommentcount'");
    view = finder.findRequiredView(source, R.id.tv_signupcount, "field 'tvSignupcount'");
    target.tvSignupcount = finder.castView(view, R.id.tv_signupcount, "field 'tvSignupcount'");
    view = finder.findRequiredView(source, R.id.tv_publishtime, "field 'tvPublishtime'");
    target.tvPublishtime = finder.castView(view, R.id.tv_publishtime, "field 'tvPublishtime'");
    view = finder.findRequiredView(source, R.id.tv_activitytheme, "field 'tvActivitytheme'");
    target.tvActivitytheme = finder.castView(view, R.id.tv_activitytheme, "field 'tvActivitytheme'");
    view = finder.findRequiredView(source, R.id.tv_activitydetail, "field 'tvActivitydetail'");
    target.tvActivitydetail = finder.castView(view, R.id.tv_activitydetail, "field 'tvActivitydetail'");
    view = finder.findRequiredView(source, R.id.tv_activitysignupendtime, "field 'tvActivitysignupendtime'");
    target.tvActivitysignupendtime = finder.castView(view, R.id.tv_activitysignupendtime, "field 'tvActivitysignupendtime'");
    view = finder.findRequiredView(source, R.id.header, "field 'header'");
    target.header = finder.castView(view, R.id.header, "field 'header'");
    view = finder.findRequiredView(source, R.id.bt_deleteactivity, "field 'btDeleteactivity'");
    target.btDeleteactivity = finder.castView(view, R.id.bt_deleteactivity, "field 'btDeleteactivity'");
    view = finder.findRequiredView(source, R.id.tv_activityaddress, "field 'tvActivityaddress'");
    target.tvActivityaddress = finder.castView(view, R.id.tv_activityaddress, "field 'tvActivityaddress'");
  }

  /**
   * Must null exactly the fields that inject sets. A field bound above but left out here would
   * keep its view alive past onDestroyView.
   */
  @Override public void reset(T target) {
    target.tvReadercount = null;
    target.tvSharecount = null;
    target.tvPraisecount = null;
    target.tvCommentcount = null;
    target.tvSignupcount = null;
    target.tvPublishtime = null;
    target.tvActivitytheme = null;
    target.tvActivitydetail = null;
    target.tvActivitysignupendtime = null;
    target.header = null;
    target.btDeleteactivity = null;
    target.tvActivityaddress = null;
  }
}
