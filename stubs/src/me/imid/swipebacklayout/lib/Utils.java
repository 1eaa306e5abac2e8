// Stand-in for Utils of the SwipeBackLayout library (me.imid.swipebacklayout), written for this
// project from its callers.
package me.imid.swipebacklayout.lib;

import android.app.Activity;

public class Utils {
    /** Lets the activity below show through while this one slides away. */
    public static void convertActivityToTranslucent(Activity activity) {
        activity.setTranslucent(true);
    }
}
