/*
 * Contract for any class that can hand out a RelativeLayout from getTabs.
 */
package com.lansator.hbfc.interfaces;

import android.widget.RelativeLayout;

public interface QuickReturnInterface {
	public RelativeLayout getTabs();
}
