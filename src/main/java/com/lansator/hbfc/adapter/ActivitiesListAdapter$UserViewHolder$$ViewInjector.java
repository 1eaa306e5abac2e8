/*
 * Binds the six text views of a user-published activities row to
 * ActivitiesListAdapter.UserViewHolder. Unlike the business row, it has no activity image, logo or
 * plain view, and it adds a publisher text view. Each lookup goes through findRequiredView and
 * castView, so a missing id or a view of another type fails during inject rather than later in
 * getView.
 */
package com.lansator.hbfc.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.lansator.hbfc.R;

public class ActivitiesListAdapter$UserViewHolder$$ViewInjector<T extends ActivitiesListAdapter.UserViewHolder> implements ButterKnife.Injector<T> {
    @Override
    public void inject(ButterKnife.Finder finder, T target, Object source) {
        View view;
        view = (View) finder.findRequiredView(source, R.id.praise_count, "field 'praise_count'");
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

    /**
     * Nulls the same six fields inject set, leaving the holder with no references to the row's
     * views.
     */
    @Override public void reset(T target) {
        target.praise_count = null;
        target.tvLelifetitle = null;
        target.tvLelifeaddress = null;
        target.tvEndtime = null;
        target.tvParticipateCount = null;
        target.tvPublisher = null;
    }
}
