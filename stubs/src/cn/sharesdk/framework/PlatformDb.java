// Stand-in for PlatformDb of ShareSDK (cn.sharesdk), written for this project from its callers:
// the signed-in account of one platform, kept in the app's preferences.
package cn.sharesdk.framework;

import android.content.Context;
import android.content.SharedPreferences;

public class PlatformDb {
    private final SharedPreferences mPrefs;

    PlatformDb(Context context, String platformName) {
        mPrefs = context.getSharedPreferences("sharesdk_" + platformName, Context.MODE_PRIVATE);
    }

    public String getUserId() {
        return mPrefs.getString("userId", "");
    }

    public String getUserName() {
        return mPrefs.getString("userName", "");
    }

    void put(String userId, String userName) {
        mPrefs.edit().putString("userId", userId).putString("userName", userName).commit();
    }
}
