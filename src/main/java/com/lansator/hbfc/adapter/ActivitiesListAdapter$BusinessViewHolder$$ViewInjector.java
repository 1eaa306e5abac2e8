/*
 * Looks up the eight views of a business-published activities row and stores them in
 * ActivitiesListAdapter.BusinessViewHolder. inject finds each id with findRequiredView, which
 * fails with the quoted field description when the id is absent, and casts the view to the field's
 * declared type. reset nulls the same eight fields.
 */
package com.lansator.hbfc.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.lansator.hbfc.R;

public class ActivitiesListAdapter$BusinessViewHolder$$ViewInjector<T extends ActivitiesListAdapter.BusinessViewHolder> implements ButterKnife.Injector<T> {
    @Override
    public void inject(ButterKnife.Finder finder, T target, Object source) {
        View view;
        view = (View) finder.findRequiredView(source, R.id.iv_lelifeimage, "field 'ivLelifeimage'");
        target.ivLelifeimage = (ImageView) finder.castView(view, R.id.iv_lelifeimage, "field 'ivLelifeimage'");
        view = (View) finder.findRequiredView(source, R.id.praise_count, "field 'praise_count'");
        target.praise_count = (TextView) finder.castView(view, R.id.praise_count, "field 'praise_count'");
        view = (View) finder.findRequiredView(source, R.id.iv_logo, "field 'ivLogo'");
        target.ivLogo = (ImageView) finder.castView(view, R.id.iv_logo, "field 'ivLogo'");
        view = (View) finder.findRequiredView(source, R.id.tv_lelifetitle, "field 'tvLelifetitle'");
        target.tvLelifetitle = (TextView) finder.castView(view, R.id.tv_lelifetitle, "field 'tvLelifetitle'");
        view = (View) finder.findRequiredView(source, R.id.tv_lelifeaddress, "field 'tvLelifeaddress'");
        target.tvLelifeaddress = (TextView) finder.castView(view, R.id.tv_lelifeaddress, "field 'tvLelifeaddress'");
        // The field named view is a plain View, so the found view is assigned directly without the
        // castView step used for the typed fields.
        view = (View) finder.findRequiredView(source, R.id.view, "field 'view'");
        target.view = view;
        view = (View) finder.findRequiredView(source, R.id.tv_endtime, "field 'tvEndtime'");
        target.tvEndtime = (TextView) finder.castView(view, R.id.tv_endtime, "field 'tvEndtime'");
        view = (View) finder.findRequiredView(source, R.id.tv_ParticipateCount, "field 'tvParticipateCount'");
        target.tvParticipateCount = (TextView) finder.castView(view, R.id.tv_ParticipateCount, "field 'tvParticipateCount'");  }

    /**
     * Drops the holder's references to the row's views. Every field inject assigns is nulled here,
     * so adding a binding means adding its reset line too.
     */
    @Override
    public void reset(T target) {
        target.ivLelifeimage = null;
        target.praise_count = null;
        target.ivLogo = null;
        target.tvLelifetitle = null;
        target.tvLelifeaddress = null;
        target.view = null;
        target.tvEndtime = null;
        target.tvParticipateCount = null;
    }
}
