package com.lansator.hbfc.utils;

import android.view.View;
import android.view.ViewGroup;

public class ViewUtil {
	/**
	 * Height of a view's content: for a container (e.g. a ScrollView) the bottom of its last child
	 * plus the bottom padding, for any other view its own height.
	 */
	public static int getViewHeight(View view) {
		if (view instanceof ViewGroup && ((ViewGroup) view).getChildCount() > 0) {
			ViewGroup group = (ViewGroup) view;
			return group.getChildAt(group.getChildCount() - 1).getBottom() + group.getPaddingBottom();
		}
		return view.getHeight();
	}
}
