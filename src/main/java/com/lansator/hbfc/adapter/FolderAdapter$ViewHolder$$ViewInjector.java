/*
 * ButterKnife injector for FolderAdapter.ViewHolder. inject finds the image view and two text
 * views by id and casts them into the holder; reset nulls them.
 */
package com.lansator.hbfc.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.lansator.hbfc.R;

/**
 * Binds the ViewHolder fields to views of item_album_folder by id.
 */
public class FolderAdapter$ViewHolder$$ViewInjector<T extends FolderAdapter.ViewHolder>
        implements ButterKnife.Injector<T> {
    @Override
    public void inject(ButterKnife.Finder finder, T target, Object source) {
        View view;
        // Throws, naming the field, if item_album_folder lacks iv_image; the same holds for the
        // two lookups below.
        view = (View) finder.findRequiredView(source, R.id.iv_image, "field 'ivImage'");
        target.ivImage = (ImageView) finder.castView(view, R.id.iv_image, "field 'ivImage'");
        // castView checks that the found view is a TextView before it is assigned.
        view = (View) finder.findRequiredView(source, R.id.tv_name, "field 'tvName'");
        target.tvName = (TextView) finder.castView(view, R.id.tv_name, "field 'tvName'");
        view = (View) finder.findRequiredView(source, R.id.tv_num, "field 'tvNum'");
        target.tvNum = (TextView) finder.castView(view, R.id.tv_num, "field 'tvNum'");
    }

    @Override
    public void reset(T target) {
        // Clears the three fields so the holder releases the row's views.
        target.ivImage = null;
        target.tvName = null;
        target.tvNum = null;
    }
}
