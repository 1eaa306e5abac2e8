/*
 * Base for the app's list adapters. It holds the context, an inflater, the item list that
 * subclasses assign, and display options for Universal Image Loader. The full constructor builds
 * those options and initialises the shared ImageLoader on first use, so any subclass can call
 * imageLoader.displayImage with options and animateFirstListener. Item access goes by position in
 * mItemList, and getCount treats a null list as empty.
 */
package com.lansator.hbfc.adapter.base;

import android.content.Context;
import android.graphics.Bitmap;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.nostra13.universalimageloader.core.display.FadeInBitmapDisplayer;
import com.nostra13.universalimageloader.core.display.RoundedBitmapDisplayer;
import com.nostra13.universalimageloader.core.listener.ImageLoadingListener;
import com.nostra13.universalimageloader.core.listener.SimpleImageLoadingListener;

import java.util.Collections;
import java.util.LinkedList;
import java.util.List;

/**
 * 列表adapter的基类: 数据列表、LayoutInflater 以及图片加载的配置
 */
public abstract class MyBaseAdapter extends BaseAdapter {
	protected Context mContext;
	protected LayoutInflater mInflater;
	protected List<?> mItemList;
	protected ImageLoader imageLoader = ImageLoader.getInstance();
	protected DisplayImageOptions options;
	protected ImageLoadingListener animateFirstListener = new AnimateFirstDisplayListener();

	public MyBaseAdapter(Context context) {
		// Passes 0 for the three images and for rounding, so the roundPixels check below keeps the
		// default displayer.
		this(context, 0, 0, 0, 0);
	}

	/**
	 * @param loadingImage 加载中显示的图片, emptyImage 地址为空时的图片, failImage 加载失败的图片,
	 *                     roundPixels 圆角像素(0 为不圆角)
	 */
	public MyBaseAdapter(Context context, int loadingImage, int emptyImage, int failImage, int roundPixels) {
		mContext = context;
		mInflater = LayoutInflater.from(context);
		DisplayImageOptions.Builder builder = new DisplayImageOptions.Builder()
				.showImageOnLoading(loadingImage).showImageForEmptyUri(emptyImage)
				.showImageOnFail(failImage).cacheInMemory(true).cacheOnDisk(true)
				.bitmapConfig(Bitmap.Config.ARGB_8888);
		// Only a positive radius installs rounding; for example, 10 rounds the corners by 10
		// pixels.
		if (roundPixels > 0) {
			builder.displayer(new RoundedBitmapDisplayer(roundPixels));
		}
		options = builder.build();
		// ImageLoader is a process-wide singleton that may be initialised only once, and this
		// check lets every adapter run this constructor. The application context stops the loader
		// from holding the context passed in.
		if (!imageLoader.isInited()) {
			imageLoader.init(ImageLoaderConfiguration.createDefault(context.getApplicationContext()));
		}
	}

	public List<?> getmItemList() {
		return mItemList;
	}

	@Override
	public int getCount() {
		return mItemList == null ? 0 : mItemList.size();
	}

	@Override
	public Object getItem(int position) {
		return mItemList.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	private static class AnimateFirstDisplayListener extends SimpleImageLoadingListener {
		/**
		 * Static and synchronized, so all adapters share it. URIs are only ever added, so each URI
		 * fades in only on its first successful load in the process.
		 */
		static final List<String> displayedImages = Collections.synchronizedList(new LinkedList<String>());

		@Override
		public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
			if (loadedImage != null && !displayedImages.contains(imageUri)) {
				FadeInBitmapDisplayer.animate((ImageView) view, 500);
				displayedImages.add(imageUri);
			}
		}
	}
}
