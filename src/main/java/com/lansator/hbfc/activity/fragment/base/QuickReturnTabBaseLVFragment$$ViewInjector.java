/*
 * Binds the list view and the swipe-refresh layout of a QuickReturnTabBaseLVFragment target.
 * inject looks up each id in the source through the finder and casts the result into the target's
 * field. A missing id makes findRequiredView fail rather than leave a field null. reset nulls both
 * fields again so the views can be released.
 */
package com.lansator.hbfc.activity.fragment.base;

import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;
import android.widget.ListView;

import butterknife.ButterKnife;

import com.lansator.hbfc.R;

public class QuickReturnTabBaseLVFragment$$ViewInjector<T extends QuickReturnTabBaseLVFragment> implements ButterKnife.Injector<T> {
    @Override public void inject(ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.listview, "field 'mListView'");
        target.mListView = (ListView) finder.castView(view, R.id.listview, "field 'mListView'");
        view = finder.findRequiredView(source, R.id.swipeRefreshLayout, "field 'swipeRefreshLayout'");
        target.swipeRefreshLayout = (SwipeRefreshLayout) finder.castView(view, R.id.swipeRefreshLayout, "field 'swipeRefreshLayout'");
    }

    @Override public void reset(T target) {
        target.mListView = null;
        target.swipeRefreshLayout = null;
    }
}
