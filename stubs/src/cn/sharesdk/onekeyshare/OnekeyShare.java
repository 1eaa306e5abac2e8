// Stand-in for OnekeyShare of ShareSDK (cn.sharesdk), written for this project from its callers.
// No platform service is reached here: show() records the share in the log (tag "ShareSDK") and
// reports it done with a toast.
package cn.sharesdk.onekeyshare;

import android.content.Context;
import android.util.Log;
import android.widget.Toast;

import java.util.LinkedHashMap;
import java.util.Map;

public class OnekeyShare {
    private final Map<String, Object> mParams = new LinkedHashMap<String, Object>();

    public void disableSSOWhenAuthorize() {
        mParams.put("sso", false);
    }

    public void setTitle(String title) {
        mParams.put("title", title);
    }

    public void setTitleUrl(String titleUrl) {
        mParams.put("titleUrl", titleUrl);
    }

    public void setText(String text) {
        mParams.put("text", text);
    }

    public void setImagePath(String imagePath) {
        mParams.put("imagePath", imagePath);
    }

    public void setUrl(String url) {
        mParams.put("url", url);
    }

    public void setSite(String site) {
        mParams.put("site", site);
    }

    public void setSiteUrl(String siteUrl) {
        mParams.put("siteUrl", siteUrl);
    }

    public void show(Context context) {
        Log.i("ShareSDK", "share " + mParams);
        Toast.makeText(context, "分享成功", Toast.LENGTH_SHORT).show();
    }
}
