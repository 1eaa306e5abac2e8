// Stand-in for PlatformActionListener of ShareSDK (cn.sharesdk), written for this project from its
// callers: how a platform action (here the user-info request of a sign-in) ends.
package cn.sharesdk.framework;

import java.util.HashMap;

public interface PlatformActionListener {
    void onComplete(Platform platform, int action, HashMap<String, Object> res);

    void onError(Platform platform, int action, Throwable throwable);

    void onCancel(Platform platform, int action);
}
