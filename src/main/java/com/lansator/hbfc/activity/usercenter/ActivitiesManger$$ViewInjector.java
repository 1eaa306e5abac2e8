/*
 * Binds the pager and tab strip of the activity management screen onto the target's fields, and
 * reset clears them. Both lookups are required, so a layout lacking either id fails injection.
 */
package com.lansator.hbfc.activity.usercenter;

import android.view.View;

import butterknife.ButterKnife;

import com.lansator.hbfc.R;

public class ActivitiesManger$$ViewInjector<T extends ActivitiesManger> implements ButterKnife.Injector<T> {
    @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.pager, "field 'pager'");
        target.pager = finder.castView(view, R.id.pager, "field 'pager'");
        view = finder.findRequiredView(source, R.id.tabs, "field 'tabs'");
        target.tabs = finder.castView(view, R.id.tabs, "field 'tabs'");
    }

    @Override public void reset(T target) {
        target.pager = null;
        target.tabs = null;
    }
}
