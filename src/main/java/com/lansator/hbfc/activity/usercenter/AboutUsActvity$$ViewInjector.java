/*
 * Binds the three contact text views of the about screen onto the target and gives each a click
 * handler. inject looks up each view by id, stores it in the target's field, and attaches a
 * debouncing listener that calls the matching method: call, fax or email. reset clears the three
 * fields, so the views can't be reached through the target until inject runs again.
 */
package com.lansator.hbfc.activity.usercenter;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.lansator.hbfc.R;

public class AboutUsActvity$$ViewInjector<T extends AboutUsActvity> implements ButterKnife.Injector<T> {
    @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // findRequiredView fails injection if the id is missing from source. The description
        // string names the field and method so the error points to them.
        view = finder.findRequiredView(source, R.id.tv_aboutus_phone, "field 'tvAboutusPhone' and method 'call'");
        target.tvAboutusPhone = finder.castView(view, R.id.tv_aboutus_phone, "field 'tvAboutusPhone'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(View p0) {
                target.call();
            }
        });
        view = finder.findRequiredView(source, R.id.tv_aboutus_fax, "field 'tvAboutusFax' and method 'fax'");
        target.tvAboutusFax = finder.castView(view, R.id.tv_aboutus_fax, "field 'tvAboutusFax'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(View p0) {
                target.fax();
            }
        });
        view = finder.findRequiredView(source, R.id.tv_aboutus_email, "field 'tvAboutusEmail' and method 'email'");
        target.tvAboutusEmail = finder.castView(view, R.id.tv_aboutus_email, "field 'tvAboutusEmail'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(View p0) {
                target.email();
            }
        });
    }

    /**
     * Only the field references are cleared. The click listeners stay on the views themselves.
     */
    @Override public void reset(T target) {
        target.tvAboutusPhone = null;
        target.tvAboutusFax = null;
        target.tvAboutusEmail = null;
    }
}
