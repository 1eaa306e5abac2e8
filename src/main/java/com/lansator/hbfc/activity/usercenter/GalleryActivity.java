/*
 * The adapter reads Bimp.tempSelectBitmap live. The title shows the current position over the list
 * size and is refreshed on page changes and after deletes. Delete removes the current index,
 * clamps Bimp.max, broadcasts, then either closes an empty gallery or rebuilds the pages.
 */
package com.lansator.hbfc.activity.usercenter;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.lansator.hbfc.R;
import com.lansator.hbfc.activity.base.AbstractActivity;
import com.lansator.hbfc.utils.Bimp;

/**
 * The chosen posters (Bimp.tempSelectBitmap) in a pager, opened at the "ID" extra. Delete removes
 * the shown poster and tells PublishActivities through the "data.broadcast.action" broadcast.
 */
public class GalleryActivity extends AbstractActivity {
	private ViewPager pager;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_gallery);
		pager = (ViewPager) findViewById(R.id.gallery_pager);
		// adapter is a field initializer, so it already exists when onCreate runs.
		pager.setAdapter(adapter);
		pager.setOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
			@Override
			public void onPageSelected(int position) {
				showTitle();
			}
		});
		// onPageSelected does not fire when the start page is already 0, so showTitle is also
		// called directly below.
		pager.setCurrentItem(getIntent().getIntExtra("ID", 0));
		showTitle();
		setRightButton(getString(R.string.gallery_delete), new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Removes by index, which is the pager's current page.
				Bimp.tempSelectBitmap.remove(pager.getCurrentItem());
				// PublishActivities counts max up to the list size, so it must not stay above it.
				Bimp.max = Math.min(Bimp.max, Bimp.tempSelectBitmap.size());
				sendBroadcast(new Intent("data.broadcast.action"));
				// Closing on an empty list avoids a title of "1/0" and an empty pager.
				if (Bimp.tempSelectBitmap.isEmpty()) {
					finish();
				} else {
					adapter.notifyDataSetChanged();
					showTitle();
				}
			}
		});
	}

	private void showTitle() {
		// For example, the third of five posters gives "3/5".
		setTitle((pager.getCurrentItem() + 1) + "/" + Bimp.tempSelectBitmap.size());
	}

	private final PagerAdapter adapter = new PagerAdapter() {
		@Override
		public int getCount() {
			return Bimp.tempSelectBitmap.size();
		}

		@Override
		public boolean isViewFromObject(View view, Object object) {
			return view == object;
		}

		@Override
		public int getItemPosition(Object object) {
			// POSITION_NONE makes notifyDataSetChanged destroy and recreate every page. Without
			// it, pages after a removed poster would keep their stale bitmaps.
			return POSITION_NONE;
		}

		@Override
		public Object instantiateItem(ViewGroup container, int position) {
			ImageView iv = new ImageView(container.getContext());
			// Shows the bitmap held by each ImageItem instead of loading it from its file.
			iv.setImageBitmap(Bimp.tempSelectBitmap.get(position).getBitmap());
			container.addView(iv, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
			return iv;
		}

		@Override
		public void destroyItem(ViewGroup container, int position, Object object) {
			container.removeView((View) object);
		}
	};
}
