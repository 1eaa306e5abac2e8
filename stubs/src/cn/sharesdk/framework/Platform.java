// Stand-in for Platform of ShareSDK (cn.sharesdk), written for this project from its callers.
// No platform service is reached here: signing in takes the account from the settings
// (System properties) sharesdk.userId and sharesdk.userName, by default "uid" and "用户" joined
// to the platform name, keeps it as the platform's PlatformDb and reports it to the listener on
// the main thread.
package cn.sharesdk.framework;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import java.util.HashMap;

public abstract class Platform {
    public static final int ACTION_USER_INFOR = 8;

    private final String mName;
    private final PlatformDb mDb;
    private PlatformActionListener mListener;
    private boolean mSsoDisabled;

    protected Platform(Context context, String name) {
        mName = name;
        mDb = new PlatformDb(context, name);
    }

    public String getName() {
        return mName;
    }

    public PlatformDb getDb() {
        return mDb;
    }

    /** True once an account has been authorized on this platform. */
    public boolean isValid() {
        return !TextUtils.isEmpty(mDb.getUserId());
    }

    public void setPlatformActionListener(PlatformActionListener listener) {
        mListener = listener;
    }

    /** true: authorize through the web page instead of the platform's own client app. */
    public void SSOSetting(boolean disabled) {
        mSsoDisabled = disabled;
    }

    /** Asks for the user's info (account is null for the signed-in user) and authorizes on the way. */
    public void showUser(String account) {
        final String id = System.getProperty("sharesdk.userId", "uid" + mName);
        final String name = System.getProperty("sharesdk.userName", mName + "用户");
        final HashMap<String, Object> res = new HashMap<String, Object>();
        res.put("id", id);
        res.put("nickname", name);
        res.put("sso", !mSsoDisabled);
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                mDb.put(id, name);
                if (mListener != null) mListener.onComplete(Platform.this, ACTION_USER_INFOR, res);
            }
        });
    }
}
