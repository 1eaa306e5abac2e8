// Stand-in for ShareSDK of ShareSDK (cn.sharesdk), written for this project from its callers.
package cn.sharesdk.framework;

import android.content.Context;

import cn.sharesdk.sina.weibo.SinaWeibo;
import cn.sharesdk.tencent.qq.QQ;
import cn.sharesdk.wechat.friends.Wechat;

public class ShareSDK {
    /** The platform of that name, or null for a platform this app does not carry. */
    public static Platform getPlatform(Context context, String name) {
        if (Wechat.NAME.equals(name)) return new Wechat(context);
        if (QQ.NAME.equals(name)) return new QQ(context);
        if (SinaWeibo.NAME.equals(name)) return new SinaWeibo(context);
        return null;
    }
}
