// Stand-in for the QQ platform of ShareSDK (cn.sharesdk), written for this project from its callers.
package cn.sharesdk.tencent.qq;

import android.content.Context;

import cn.sharesdk.framework.Platform;

public class QQ extends Platform {
    public static final String NAME = "QQ";

    public QQ(Context context) {
        super(context, NAME);
    }
}
