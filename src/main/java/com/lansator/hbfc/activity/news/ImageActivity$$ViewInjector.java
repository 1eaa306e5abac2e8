/*
 * Binds the PhotoView with id iv_photo from the given source into the activity's iv_photo field
 * through ButterKnife's Finder, and reset clears that field to null.
 */
package com.lansator.hbfc.activity.news;

import android.view.View;

import butterknife.ButterKnife;

import com.lansator.hbfc.R;

import uk.co.senab.photoview.PhotoView;

public class ImageActivity$$ViewInjector<T extends ImageActivity> implements ButterKnife.Injector<T>{

	@Override
	public void inject(ButterKnife.Finder finder, T target, Object source) {
		View view;
		// findRequiredView throws when the id is absent, so the layout must contain iv_photo
		// before inject runs.
		view = (View) finder.findRequiredView(source, R.id.iv_photo, "field 'iv_photo'");
		target.iv_photo = (PhotoView) finder.castView(view, R.id.iv_photo, "field 'iv_photo'");
	}

	@Override
	public void reset(T target) {
		target.iv_photo = null;
	}

	
}
