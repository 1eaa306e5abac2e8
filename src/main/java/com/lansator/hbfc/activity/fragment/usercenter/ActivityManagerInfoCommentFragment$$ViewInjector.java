/*
 * Binds the three views of ActivityManagerInfoCommentFragment from its layout by id and clears
 * them again. inject looks up each required view and casts it to the field's type, and reset sets
 * the fields back to null.
 */
package com.lansator.hbfc.activity.fragment.usercenter;

import android.view.View;
import android.widget.ListView;
import android.widget.RelativeLayout;

import butterknife.ButterKnife;

import com.lansator.hbfc.R;
import com.lansator.hbfc.widget.swiperefresh.VRefresh;

public class ActivityManagerInfoCommentFragment$$ViewInjector<T extends ActivityManagerInfoCommentFragment> implements ButterKnife.Injector<T> {
    @Override
    public void inject(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // findRequiredView fails with a message naming the field if the layout has no view with
        // this id.
        view = finder.findRequiredView(source, R.id.lv_comment, "field 'lv_comment'");
        target.lv_comment = finder.castView(view, R.id.lv_comment, "field 'lv_comment'");
        view = finder.findRequiredView(source, R.id.coverview, "field 'coverview'");
        target.coverview = finder.castView(view, R.id.coverview, "field 'coverview'");
        view = finder.findRequiredView(source, R.id.swipeRefreshLayout, "field 'swipeRefreshLayout'");
        target.swipeRefreshLayout = finder.castView(view, R.id.swipeRefreshLayout, "field 'swipeRefreshLayout'");
    }

    @Override
    public void reset(T target) {
        // Once these fields are null, the fragment must not touch its views again.
        target.lv_comment = null;
        target.coverview = null;
        target.swipeRefreshLayout = null;
    }
}
