/*
 * Contract for any class that can hand out a RelativeLayout from getBottoms.
 */
package com.lansator.hbfc.interfaces;

import android.widget.RelativeLayout;

public interface QuickReturnInterface2 {
	public RelativeLayout getBottoms();
}
