/*
 * Builds a toast from text or from a string resource and shows it at once, so callers only choose
 * the duration.
 */
package com.lansator.hbfc.core;

import android.content.Context;
import android.widget.Toast;

/**
 * 生成并显示提示
 */
public class MyToast {

	public static void makeText(Context context, CharSequence text, int duration) {
		Toast.makeText(context, text, duration).show();
	}

	public static void makeText(Context context, int resId, int duration) {
		Toast.makeText(context, resId, duration).show();
	}
}
