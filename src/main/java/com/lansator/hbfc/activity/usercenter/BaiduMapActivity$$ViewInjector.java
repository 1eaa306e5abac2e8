/*
 * Binds the map view and the locate button onto the target. Button taps call target.request()
 * through a debouncing listener, and reset clears both fields.
 */
package com.lansator.hbfc.activity.usercenter;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.lansator.hbfc.R;

public class BaiduMapActivity$$ViewInjector<T extends BaiduMapActivity> implements ButterKnife.Injector<T> {
    @Override public void inject(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.mapView, "field 'mapView'");
        target.mapView = finder.castView(view, R.id.mapView, "field 'mapView'");
        // One lookup feeds both the field and the click listener. The description names both, so a
        // missing view reports what depended on it.
        view = finder.findRequiredView(source, R.id.request, "field 'request' and method 'request'");
        target.request = finder.castView(view, R.id.request, "field 'request'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(View p0) {
                target.request();
            }
        });
    }

    @Override public void reset(T target) {
        target.mapView = null;
        target.request = null;
    }
}
