/*
 * ButterKnife injector for ActivitiesMangerListAdapter.ViewHolder. inject finds the six required
 * TextViews in the source by id and casts each into its holder field; reset nulls all six.
 */
package com.lansator.hbfc.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.lansator.hbfc.R;

/**
 * Binds the ViewHolder fields to views of activity_lelifes_user_item by id.
 */
public class ActivitiesMangerListAdapter$ViewHolder$$ViewInjector<T extends ActivitiesMangerListAdapter.ViewHolder>
        implements ButterKnife.Injector<T> {
    @Override
    public void inject(ButterKnife.Finder finder, T target, Object source) {
        // One local is reused for each lookup before its cast.
        View view;
        // Each lookup throws, naming the field, if its id is missing. A layout without
        // tv_publisher therefore fails when the holder is built, not later in getView.
        view = (View) finder.findRequiredView(source, R.id.praise_count, "field 'praise_count'");
        // castView checks the view's type; a view of another class fails with the same field text.
        target.praise_count = (TextView) finder.castView(view, R.id.praise_count, "field 'praise_count'");
        view = (View) finder.findRequiredView(source, R.id.tv_lelifetitle, "field 'tvLelifetitle'");
        target.tvLelifetitle = (TextView) finder.castView(view, R.id.tv_lelifetitle, "field 'tvLelifetitle'");
        view = (View) finder.findRequiredView(source, R.id.tv_lelifeaddress, "field 'tvLelifeaddress'");
        target.tvLelifeaddress = (TextView) finder.castView(view, R.id.tv_lelifeaddress, "field 'tvLelifeaddress'");
        view = (View) finder.findRequiredView(source, R.id.tv_endtime, "field 'tvEndtime'");
        target.tvEndtime = (TextView) finder.castView(view, R.id.tv_endtime, "field 'tvEndtime'");
        view = (View) finder.findRequiredView(source, R.id.tv_ParticipateCount, "field 'tvParticipateCount'");
        target.tvParticipateCount = (TextView) finder.castView(view, R.id.tv_ParticipateCount, "field 'tvParticipateCount'");
        view = (View) finder.findRequiredView(source, R.id.tv_publisher, "field 'tvPublisher'");
        target.tvPublisher = (TextView) finder.castView(view, R.id.tv_publisher, "field 'tvPublisher'");
    }

    @Override
    public void reset(T target) {
        // Clears every field so the holder stops referencing the row's views.
        target.praise_count = null;
        target.tvLelifetitle = null;
        target.tvLelifeaddress = null;
        target.tvEndtime = null;
        target.tvParticipateCount = null;
        target.tvPublisher = null;
    }
}
