/*
 * Binds the seven views of the feedback screen to a FeedbackActivity: inject finds each required
 * view by id in the source, casts it to the field's type and stores it in the target, and reset
 * sets all seven fields back to null. No click handling is attached here; FeedbackActivity
 * registers its own listeners after injection.
 */
package com.lansator.hbfc.activity.usercenter;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.lansator.hbfc.R;

public class FeedbackActivity$$ViewInjector<T extends FeedbackActivity> implements ButterKnife.Injector<T> {
  @Override public void inject(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with the quoted field name when an id is absent, so the layout must
    // contain all seven ids.
    view = finder.findRequiredView(source, R.id.tv_feedback, "field 'tvFeedback'");
    target.tvFeedback = finder.castView(view, R.id.tv_feedback, "field 'tvFeedback'");
    view = finder.findRequiredView(source, R.id.tv_type, "field 'tvType'");
    target.tvType = finder.castView(view, R.id.tv_type, "field 'tvType'");
    view = finder.findRequiredView(source, R.id.bt_type, "field 'btType'");
    target.btType = finder.castView(view, R.id.bt_type, "field 'btType'");
    view = finder.findRequiredView(source, R.id.et_message, "field 'etMessage'");
    target.etMessage = finder.castView(view, R.id.et_message, "field 'etMessage'");
    view = finder.findRequiredView(source, R.id.et_number, "field 'etNumber'");
    target.etNumber = finder.castView(view, R.id.et_number, "field 'etNumber'");
    view = finder.findRequiredView(source, R.id.et_model, "field 'etModel'");
    target.etModel = finder.castView(view, R.id.et_model, "field 'etModel'");
    view = finder.findRequiredView(source, R.id.bt_submit, "field 'btSubmit'");
    target.btSubmit = finder.castView(view, R.id.bt_submit, "field 'btSubmit'");
  }

  @Override public void reset(T target) {
    target.tvFeedback = null;
    target.tvType = null;
    target.btType = null;
    target.etMessage = null;
    target.etNumber = null;
    target.etModel = null;
    target.btSubmit = null;
  }
}
