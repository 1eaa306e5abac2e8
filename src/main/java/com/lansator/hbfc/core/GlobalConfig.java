/*
 * Holds app-wide settings in mutable static fields: the navigation switch time, the default page
 * size, the maximum number of posters for a published activity, the WebView timeout in
 * milliseconds (10000), the category expressions, and the list of activities in the publishing
 * flow.
 */
package com.lansator.hbfc.core;

import android.app.Activity;

import java.util.ArrayList;
import java.util.List;

/**
 * 全局配置参数
 */
public class GlobalConfig {
    public static int AnimationTime = 500; //导航条切换时间
    public static int curVPoint = 0;
    //新闻分类表达式
    public static String newsCates = "";

    //视频分类表达试
    public static String videosCates = "";

    //活动分类表达式
    public static String activityCates = "";

    /**
     * 默认分页条数
     */
    public static int pageSize = 20;
    /**
     * 发表活动最大海报数量
     */
    public static int maxPosterCount = 3;

    /**
     * 发布活动相关的Activity列表
     */
    public static List<Activity> publisactivityList = new ArrayList<Activity>();
    /**
     * WEBVIEW超时时长
     */
    public static int webViewTimeOut = 10*1000;//10秒
}
