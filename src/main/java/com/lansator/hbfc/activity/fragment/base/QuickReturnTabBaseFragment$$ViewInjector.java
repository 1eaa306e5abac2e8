/*
 * Binds the list view and swipe-refresh layout of an inflated layout into a
 * QuickReturnTabBaseFragment's fields, and sets both back to null on reset.
 */
package com.lansator.hbfc.activity.fragment.base;

import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;
import android.widget.ListView;

import butterknife.ButterKnife;

import com.lansator.hbfc.R;

public class QuickReturnTabBaseFragment$$ViewInjector<T extends QuickReturnTabBaseFragment> implements ButterKnife.Injector<T> {
    /**
     * findRequiredView fails when an id is absent and names the quoted field in its error.
     * castView then converts the found view to the field's declared type.
     */
    @Override public void inject(ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.listview, "field 'mListView'");
        target.mListView = finder.castView(view, R.id.listview, "field 'mListView'");
        view = finder.findRequiredView(source, R.id.swipeRefreshLayout, "field 'swipeRefreshLayout'");
        target.swipeRefreshLayout = finder.castView(view, R.id.swipeRefreshLayout, "field 'swipeRefreshLayout'");
    }

    @Override public void reset(T target) {
        target.mListView = null;
        target.swipeRefreshLayout = null;
    }
}
