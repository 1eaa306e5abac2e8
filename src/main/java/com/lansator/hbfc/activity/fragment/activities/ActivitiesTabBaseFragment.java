/*
 * Base for the list-based activities tabs: on attach it wires mCoordinator to the fragment tagged
 * "activities" and mbottom to the host activity.
 */
package com.lansator.hbfc.activity.fragment.activities;

import android.app.Activity;

import com.lansator.hbfc.activity.fragment.base.QuickReturnTabBaseLVFragment;
import com.lansator.hbfc.interfaces.QuickReturnInterface;
import com.lansator.hbfc.interfaces.QuickReturnInterface2;

public abstract class ActivitiesTabBaseFragment extends QuickReturnTabBaseLVFragment {
	@Override
	public void onAttach(Activity activity) {
		super.onAttach(activity);
		
		// A missing tagged fragment comes back as null and fails instanceof, so attaching throws
		// ClassCastException both when the fragment is absent and when it lacks
		// QuickReturnInterface.
		if (!(getActivity().getSupportFragmentManager().findFragmentByTag("activities") instanceof QuickReturnInterface)) {
			throw new ClassCastException(
					"Parent container must implement the QuickReturnInterface");
		}
		
		mCoordinator = (QuickReturnInterface) getActivity().getSupportFragmentManager().findFragmentByTag("activities");
		
		// The host activity itself must implement QuickReturnInterface2, or attaching fails the
		// same way.
		if (!(getActivity() instanceof QuickReturnInterface2)) {
			throw new ClassCastException(
					"Parent container must implement the QuickReturnInterface2");
		}
		
		mbottom = (QuickReturnInterface2) getActivity();
	}	
}
