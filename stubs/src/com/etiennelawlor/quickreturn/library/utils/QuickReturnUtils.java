// Stand-in for QuickReturnUtils of the QuickReturn library (com.etiennelawlor.quickreturn),
// written for this project from its callers.
package com.etiennelawlor.quickreturn.library.utils;

import android.content.Context;

public class QuickReturnUtils {
    public static int dp2px(Context context, int dp) {
        return (int) (dp * context.getResources().getDisplayMetrics().density + 0.5f);
    }
}
