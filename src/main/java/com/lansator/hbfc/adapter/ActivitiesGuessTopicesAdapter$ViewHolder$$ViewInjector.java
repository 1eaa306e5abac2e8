/*
 * ButterKnife injector for ActivitiesGuessTopicesAdapter.ViewHolder. inject looks up each required
 * view in the source by id and casts it into the holder's field; reset clears the fields.
 */
package com.lansator.hbfc.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.lansator.hbfc.R;

/**
 * Binds the ViewHolder fields to views of item_guess_topic by id.
 */
public class ActivitiesGuessTopicesAdapter$ViewHolder$$ViewInjector<T extends ActivitiesGuessTopicesAdapter.ViewHolder>
        implements ButterKnife.Injector<T> {
    @Override
    public void inject(ButterKnife.Finder finder, T target, Object source) {
        View view;
        // findRequiredView throws, naming the field, when the id is not in the inflated layout.
        view = (View) finder.findRequiredView(source, R.id.iv_image, "field 'ivImage'");
        target.ivImage = (ImageView) finder.castView(view, R.id.iv_image, "field 'ivImage'");
        view = (View) finder.findRequiredView(source, R.id.tv_title, "field 'tvTitle'");
        target.tvTitle = (TextView) finder.castView(view, R.id.tv_title, "field 'tvTitle'");
    }

    @Override
    public void reset(T target) {
        // Drops both view references held by the holder.
        target.ivImage = null;
        target.tvTitle = null;
    }
}
