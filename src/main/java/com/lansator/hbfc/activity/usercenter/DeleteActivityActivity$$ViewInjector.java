/*
 * Binds the delete screen's views to a DeleteActivityActivity: inject finds the text field and the
 * commit button in the source, stores them in the target's fields and routes button clicks to
 * commit(), and reset clears both fields.
 */
package com.lansator.hbfc.activity.usercenter;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.lansator.hbfc.R;

public class DeleteActivityActivity$$ViewInjector<T extends DeleteActivityActivity> implements ButterKnife.Injector<T> {
  @Override public void inject(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.et_deleteactivity, "field 'etDeleteactivity'");
    target.etDeleteactivity = finder.castView(view, R.id.et_deleteactivity, "field 'etDeleteactivity'");
    // One lookup serves both the btCommit field and the click binding, so a missing bt_commit view
    // fails with a message naming both.
    view = finder.findRequiredView(source, R.id.bt_commit, "field 'btCommit' and method 'commit'");
    target.btCommit = finder.castView(view, R.id.bt_commit, "field 'btCommit'");
    // DebouncingOnClickListener ignores clicks that arrive in quick succession, so rapid taps do
    // not call commit() repeatedly.
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.commit();
        }
      });
  }

  @Override public void reset(T target) {
    target.etDeleteactivity = null;
    target.btCommit = null;
  }
}
