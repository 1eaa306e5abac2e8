/*
 * Shows one picture full screen. onCreate sets the layout and injects iv_photo, then init hides
 * the title and loads the image named by the "image_url" extra into the PhotoView through the
 * inherited imageLoader. Any tap on the view closes the screen.
 */
package com.lansator.hbfc.activity.news;

import android.os.Bundle;
import android.view.View;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.lansator.hbfc.R;
import com.lansator.hbfc.activity.base.AbstractActivity;

import uk.co.senab.photoview.PhotoView;
import uk.co.senab.photoview.PhotoViewAttacher;

public class ImageActivity extends AbstractActivity {

	private String imgUrl;
	@InjectView(R.id.iv_photo)
	PhotoView iv_photo;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_image);
		// Must run after setContentView so iv_photo can be found, and before init, which uses it.
		ButterKnife.inject(this);
		
		init();
	}

	private void init() {
		this.setTitleShowable(false);
		imgUrl = getIntent().getStringExtra("image_url");

		imageLoader.displayImage(imgUrl, iv_photo, options, animateFirstListener);

		iv_photo.setOnViewTapListener(new PhotoViewAttacher.OnViewTapListener() {
			@Override
			public void onViewTap(View view, float x, float y) {
				ImageActivity.this.finish();
			}
		});
	}

}
