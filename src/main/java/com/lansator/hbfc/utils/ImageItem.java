package com.lansator.hbfc.utils;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

/**
 * One picture: a file path (from the album or a saved photo) and/or a bitmap in memory.
 */
public class ImageItem {
	public String imagePath;
	private Bitmap bitmap;

	public void setImagePath(String imagePath) {
		this.imagePath = imagePath;
	}

	public void setBitmap(Bitmap bitmap) {
		this.bitmap = bitmap;
	}

	/**
	 * Without a bitmap, the file is decoded once; a large picture is sampled down to about 800px.
	 */
	public Bitmap getBitmap() {
		if (bitmap == null && imagePath != null) {
			BitmapFactory.Options opts = new BitmapFactory.Options();
			opts.inJustDecodeBounds = true;
			BitmapFactory.decodeFile(imagePath, opts);
			opts.inSampleSize = Math.max(opts.outWidth, opts.outHeight) / 800 + 1;
			opts.inJustDecodeBounds = false;
			bitmap = BitmapFactory.decodeFile(imagePath, opts);
		}
		return bitmap;
	}
}
