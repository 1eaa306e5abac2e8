/*
 * Binds the four views of an apps list row to the fields of ActivitiesAppsAdapter.ViewHolder and
 * clears them again. inject finds each id in the source with findRequiredView, which fails with
 * the quoted field description when the id is absent, and casts the view to the field's type with
 * castView. reset nulls the same four fields.
 */
package com.lansator.hbfc.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.lansator.hbfc.R;

public class ActivitiesAppsAdapter$ViewHolder$$ViewInjector<T extends ActivitiesAppsAdapter.ViewHolder>
        implements ButterKnife.Injector<T>{
    @Override
    public void inject(ButterKnife.Finder finder, T target, Object source) {

        View view;
        view = (View) finder.findRequiredView(source, R.id.iv_apps, "field 'ivApps'");
        target.ivApps = (ImageView) finder.castView(view, R.id.iv_apps, "field 'ivApps'");
        view = (View) finder.findRequiredView(source, R.id.tv_apptitle, "field 'tvApptitle'");
        target.tvApptitle = (TextView) finder.castView(view, R.id.tv_apptitle, "field 'tvApptitle'");
        view = (View) finder.findRequiredView(source, R.id.tv_category, "field 'tv_category'");
        target.tv_category = (TextView) finder.castView(view, R.id.tv_category, "field 'tv_category'");
        view = (View) finder.findRequiredView(source, R.id.ll_rating, "field 'll_rating'");
        target.ll_rating = (LinearLayout) finder.castView(view, R.id.ll_rating, "field 'll_rating'");
    }

    /**
     * Nulls exactly the fields inject assigns, so a binding added there needs its matching line
     * here too.
     */
    @Override
    public void reset(T target) {
        target.ivApps = null;
        target.tvApptitle = null;
        target.tv_category = null;
        target.ll_rating = null;
    }
}
