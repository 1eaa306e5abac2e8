/*
 * Binds the grid view and swipe-refresh layout of an inflated layout into a
 * QuickReturnTabBaseGVFragment's fields, and clears them on reset.
 */
package com.lansator.hbfc.activity.fragment.base;

import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;

import butterknife.ButterKnife;

import com.lansator.hbfc.R;
import com.lansator.hbfc.widget.GridViewWithHeaderAndFooter;

public class QuickReturnTabBaseGVFragment$$ViewInjector<T extends QuickReturnTabBaseGVFragment> implements ButterKnife.Injector<T> {
    @Override public void inject(ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.gridview, "field 'gridview'");
        target.gridview = finder.castView(view, R.id.gridview, "field 'gridview'");
        view = finder.findRequiredView(source, R.id.swipeRefreshLayout, "field 'swipeRefreshLayout'");
        target.swipeRefreshLayout = finder.castView(view, R.id.swipeRefreshLayout, "field 'swipeRefreshLayout'");
    }

    /**
     * Reached through ButterKnife.reset from both onDestroyView and onDestroy; nulling the fields
     * lets the fragment drop its references to the destroyed views.
     */
    @Override public void reset(T target) {
        target.gridview = null;
        target.swipeRefreshLayout = null;
    }
}
