package com.lansator.hbfc.utils;

import android.app.DownloadManager;
import android.content.Context;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Environment;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * Files of the app on external storage.
 */
public class FileUtils {
	private static final String PATH_ROOT = Environment.getExternalStorageDirectory().getPath() + "/hbfc";
	/** Copies of app images (e.g. the logo to share), no trailing slash. */
	public static final String PATH_IMGCOPY = PATH_ROOT + "/imgcopy";
	/** Photos and zips for publishing an activity, with a trailing slash. */
	public static final String PATH_ActivitieImg = PATH_ROOT + "/activityimg/";

	public static boolean fileIsExists(String path) {
		return new File(path).exists();
	}

	public static boolean createDir(String path) {
		return new File(path).mkdirs();
	}

	/**
	 * Copies the drawable named name (e.g. "ic_launcher") to PATH_IMGCOPY/name+extend.
	 */
	public static void copyDrawableToSDCard(Context context, String name, String extend) {
		int id = context.getResources().getIdentifier(name, "drawable", context.getPackageName());
		if (id == 0) {
			id = context.getResources().getIdentifier(name, "mipmap", context.getPackageName());
		}
		if (id == 0) {
			return;
		}
		createDir(PATH_IMGCOPY);
		try {
			InputStream in = context.getResources().openRawResource(id);
			OutputStream out = new FileOutputStream(new File(PATH_IMGCOPY, name + extend));
			byte[] buf = new byte[8192];
			int n;
			while ((n = in.read(buf)) > 0) {
				out.write(buf, 0, n);
			}
			out.close();
			in.close();
		} catch (IOException e) {
			e.printStackTrace();
		}
	}

	/**
	 * Saves bm as the JPEG file PATH_ActivitieImg + fileName + ".JPEG".
	 */
	public static void saveBitmap(Bitmap bm, String fileName) {
		createDir(PATH_ActivitieImg);
		try {
			OutputStream out = new FileOutputStream(PATH_ActivitieImg + fileName + ".JPEG");
			bm.compress(Bitmap.CompressFormat.JPEG, 90, out);
			out.close();
		} catch (IOException e) {
			e.printStackTrace();
		}
	}

	/**
	 * Downloads url into the public Download folder through the system DownloadManager, which
	 * notifies on completion so the file can be opened.
	 *
	 * @param title    notification title, null for the file name
	 * @param wifiOnly true to download on Wi-Fi only
	 */
	public static long enqueueToDownloadManager(Context context, String url, String title, boolean wifiOnly) {
		Uri uri = Uri.parse(url);
		DownloadManager.Request request = new DownloadManager.Request(uri);
		request.setTitle(title != null ? title : uri.getLastPathSegment());
		request.setAllowedNetworkTypes(wifiOnly ? DownloadManager.Request.NETWORK_WIFI
				: DownloadManager.Request.NETWORK_WIFI | DownloadManager.Request.NETWORK_MOBILE);
		request.setDestinationInExternalPublicDir(Environment.DIRECTORY_DOWNLOADS, uri.getLastPathSegment());
		request.setNotificationVisibility(DownloadManager.Request.VISIBILITY_VISIBLE_NOTIFY_COMPLETED);
		DownloadManager dm = (DownloadManager) context.getSystemService(Context.DOWNLOAD_SERVICE);
		return dm.enqueue(request);
	}
}
