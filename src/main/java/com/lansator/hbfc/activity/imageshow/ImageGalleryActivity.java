/*
 * Builds an inline PagerAdapter over the URL array. Each page gets one PhotoView, loaded through
 * the inherited imageLoader, and the view is removed from the container when the pager drops the
 * page.
 */
package com.lansator.hbfc.activity.imageshow;

import android.os.Bundle;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;

import com.lansator.hbfc.R;
import com.lansator.hbfc.activity.base.AbstractActivity;

import uk.co.senab.photoview.PhotoView;
import uk.co.senab.photoview.PhotoViewAttacher;

/**
 * Full-screen posters: the "imgUrls" extra in a pager, opened at the "position" extra. Tapping an
 * image closes the screen.
 */
public class ImageGalleryActivity extends AbstractActivity {

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_gallery);
		setTitleShowable(false);
		// Final so the anonymous adapter can read it. If the extra is missing, getCount returns 0
		// and the pager stays empty.
		final String[] imgUrls = getIntent().getStringArrayExtra("imgUrls");
		ViewPager pager = (ViewPager) findViewById(R.id.gallery_pager);
		pager.setAdapter(new PagerAdapter() {
			@Override
			public int getCount() {
				return imgUrls == null ? 0 : imgUrls.length;
			}

			@Override
			public boolean isViewFromObject(View view, Object object) {
				// Each page's key object is its view itself, so a plain identity check matches
				// them.
				return view == object;
			}

			@Override
			public Object instantiateItem(ViewGroup container, int position) {
				PhotoView photoView = new PhotoView(container.getContext());
				// imageLoader, options and animateFirstListener are inherited from
				// AbstractActivity.
				imageLoader.displayImage(imgUrls[position], photoView, options, animateFirstListener);
				photoView.setOnViewTapListener(new PhotoViewAttacher.OnViewTapListener() {
					@Override
					public void onViewTap(View view, float x, float y) {
						finish();
					}
				});
				// The pager only tracks the returned object, so the page must add its own view to
				// the container here.
				container.addView(photoView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
				return photoView;
			}

			@Override
			public void destroyItem(ViewGroup container, int position, Object object) {
				container.removeView((View) object);
			}
		});
		// Defaults to 0. ViewPager clamps an index past the end to the last page.
		pager.setCurrentItem(getIntent().getIntExtra("position", 0));
	}
}
