/*
 * Process-wide holder that getInstance creates once, under a lock; later calls ignore their
 * context. It records the screen size in static fields and builds two Volley queues on demand: a
 * default one for ordinary requests and a HurlStack one for uploads.
 */
package com.lansator.hbfc.core;

import android.content.Context;
import android.util.DisplayMetrics;

import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.toolbox.HurlStack;
import com.android.volley.toolbox.Volley;

/**
 * Volley请求队列单例，同时记录屏幕尺寸
 */
public class MySingleton {
	private static MySingleton mInstance;
	public static int ScreenW; //屏幕宽度(px)
	public static int ScreenH; //屏幕高度(px)

	private final Context mCtx;
	private RequestQueue mRequestQueue;
	private RequestQueue mHttpStackRequestQueue; //上传文件用的队列，不占用普通请求队列

	private MySingleton(Context context) {
		// Keeps the application context so the singleton never holds an activity.
		mCtx = context.getApplicationContext();
		DisplayMetrics dm = mCtx.getResources().getDisplayMetrics();
		// Read only once, at creation; a later rotation or resize does not update these values.
		ScreenW = dm.widthPixels;
		ScreenH = dm.heightPixels;
	}

	public static synchronized MySingleton getInstance(Context context) {
		if (mInstance == null) {
			mInstance = new MySingleton(context);
		}
		return mInstance;
	}

	public RequestQueue getRequestQueue() {
		if (mRequestQueue == null) {
			mRequestQueue = Volley.newRequestQueue(mCtx);
		}
		return mRequestQueue;
	}

	public <T> void addToRequestQueue(Request<T> req) {
		getRequestQueue().add(req);
	}

	/**
	 * 取消带有此tag的请求
	 */
	public void removeFromRequestQueue(Object tag) {
		// Cancels only in the ordinary queue; requests in the upload queue are left alone.
		getRequestQueue().cancelAll(tag);
	}

	/**
	 * 文件上传请求加入自己的HurlStack队列
	 */
	public <T> void addHttpStackToRequestQueue(Request<T> req) {
		if (mHttpStackRequestQueue == null) {
			mHttpStackRequestQueue = Volley.newRequestQueue(mCtx, new HurlStack());
		}
		mHttpStackRequestQueue.add(req);
	}
}
