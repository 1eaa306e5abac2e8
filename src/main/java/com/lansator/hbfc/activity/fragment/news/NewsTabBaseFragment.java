/*
 * Supplies the two collaborators that QuickReturnTabBaseLVFragment needs before its view is built.
 * In onAttach, it takes the fragment tagged "news" in the activity's support fragment manager as
 * the tab coordinator, and the activity itself as the bottom-bar source. It throws
 * ClassCastException if either does not implement the required interface, including when no
 * fragment has that tag.
 */
package com.lansator.hbfc.activity.fragment.news;

import android.app.Activity;

import com.lansator.hbfc.activity.fragment.base.QuickReturnTabBaseLVFragment;
import com.lansator.hbfc.interfaces.QuickReturnInterface;
import com.lansator.hbfc.interfaces.QuickReturnInterface2;

public abstract class NewsTabBaseFragment extends QuickReturnTabBaseLVFragment{
	@Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);

        if (!(getActivity().getSupportFragmentManager().findFragmentByTag("news") instanceof QuickReturnInterface)) {
            throw new ClassCastException("Parent container must implement the QuickReturnInterface");
        }
        mCoordinator = (QuickReturnInterface) getActivity().getSupportFragmentManager().findFragmentByTag("news");
        if (!(getActivity() instanceof QuickReturnInterface2)) {
            throw new ClassCastException("Parent container must implement the QuickReturnInterface2");
        }
        mbottom = (QuickReturnInterface2) getActivity();
    }
}
