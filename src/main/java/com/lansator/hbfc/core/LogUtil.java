/*
 * Writes debug logs only while DEBUG is true. Every message goes under the single fixed TAG with
 * the caller's tag in front, as "tag-->text", and a null object prints as "null". makeLogTag
 * builds tags such as "HBFC_ExeHtml".
 */
package com.lansator.hbfc.core;

import android.util.Log;

/**
 * 全局信息记录类
 * */
public class LogUtil {
    public static final boolean DEBUG = true;

    private static final String TAG = "HBFC-AS2";
    /**
     * 返回日志字段
     */
    public static String makeLogTag(Class cls) {
        return "HBFC_" + cls.getSimpleName();
    }
    /**
     * 调试获取日志
     */
    public static void d(String tag, Object object) {
        if (DEBUG) {
            Log.d(TAG,tag +"-->"+ (object == null ? "null" : object.toString()));
        }
    }
    /**
     * 获取信息
     */
    public static void v(String tag, Object object) {
        if (DEBUG) {
            // Also logs at debug level, so its output is the same as d.
            Log.d(TAG, tag  +"-->"+ (object == null ? "null" : object.toString()));
        }
    }
    /**
     * 数组对象
     */
    public static void da(String tag, Object[] objects) {
        if (DEBUG) {
            // Logs each element through d on its own line. A null array logs "null" once.
            if (objects != null) {
                for (Object o : objects) {
                    d(tag, o);
                }
            } else {
                d(tag, "null");
            }
        }
    }

}
