/*
 * Lazily created singleton over one private SharedPreferences file, with typed get and set
 * overloads keyed by the string constants declared here. getInstance must run before any other
 * use, because the constructor reads the static context that getInstance sets. Later calls return
 * the same instance and ignore the context they are given. Setters use commit, so each write is
 * saved synchronously before the setter returns.
 */
package com.lansator.hbfc.core;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * 手机本地配置信息
 */
public class MySharePreferences {
    //当前Context，MySharePreferences Class需要在传入Context之后才能创建Instance
    public static Context context;
    //MySharePreferences Class实例
    public static MySharePreferences instance;
    //Class数据生命周期内保持Setting数据，只用Load一次。
    public static SharedPreferences settings;
    //Jetsun本地配置文档
    private static final String PREFR_NAME = "lansator.hbfc";

    //云平台上一次登录到本地的登录类型
    public static final String LastLoginType = "lastLoginType";
    //本地是否保存登录账号密码，true为保存，false为不保存
    public static final String IsSavePassWd = "isSavePassWd";
    //本地保存的登录账号
    public static final String UserName = "userName";
    //本地保存的登录密码
    public static final String PassWd = "passWd";
    //本地保存的第三方账号平台
    public static final String ThirdLoginPlatName = "thirdLoginPlatName";
    //本地保存的第三方登录账号
    public static final String ThirdLoginName = "thirdLoginName";

    /**
     * Key for the saved third-party login id.
     */
    public static final String ThirdLoginId = "thirdLoginId";
    //是否首次打开应用
    public static final String IsFirstOpen = "isFirstOpen";

    //是否首次进入新闻模块列表
    public static final String IsFirstNewsModulesList = "isfirstnewsmoduleslist";

    //是否首次进入视频模块列表
    public static final String IsFirstVideosModulesList = "isfirstvideosmoduleslist";

    //下载管理器中的Id
    public static final String DownloadManagerQueueIds = "DownloadManagerQueueIds";
    /*
        我的头像标示
     */
    public static final String MyAvatarStr = "myAvatarStr";

    /***
     *构造函数
     */
    private MySharePreferences(){
        // Loaded once here and kept for the life of the class, so every getter and setter shares
        // the same preferences object.
        settings = context.getSharedPreferences(PREFR_NAME, Context.MODE_PRIVATE);
    }

    /**
     * 获得Instance的public方法
     */
    public static MySharePreferences getInstance(Context cnx){
        // The first caller's context is kept. A context passed on any later call is not used.
        if(instance == null){
            context = cnx;
            instance = new MySharePreferences();
        }
        return instance;
    }

    /**
     * 读取SharePreferences boolean值
     */
    public boolean getMySharePreference(String key, boolean defaultValue){
        return settings.getBoolean(key, defaultValue);
    }

    /**
     * 读取SharePreferences int值
     */
    public int getMySharePreference(String key){
        // A missing key reads as 0.
        return settings.getInt(key, 0);
    }

    /**
     * 读取SharePreferences int值
     */
    public int getMySharePreference(String key, int defaultValue){
        return settings.getInt(key, defaultValue);
    }

    /**
     * 读取SharePreferences String值
     */
    public String getMySharePreferenceStr(String key){
        // A missing key reads as an empty string.
        return settings.getString(key, "");
    }

    /**
     * 读取SharePreferences String值
     */
    public String getMySharePreference(String key, String defaultValue) {
        return settings.getString(key, defaultValue);
    }

    /**
     * 写SharePreferences boolean值
     */
    public void setMySharePreference(String key, boolean value){
        SharedPreferences.Editor editor = settings.edit();
        editor.putBoolean(key, value);
        // commit blocks until the value is written, so a read right after this returns the new
        // value.
        editor.commit();
    }

    /**
     * 写SharePreferences int值
     */
    public void setMySharePreference(String key, int value){
        SharedPreferences.Editor editor = settings.edit();
        editor.putInt(key, value);
        editor.commit();
    }

    /**
     * 写SharePreferences String值
     */
    public void setMySharePreference(String key, String value){
        SharedPreferences.Editor editor = settings.edit();
        editor.putString(key, value);
        editor.commit();
    }

}
