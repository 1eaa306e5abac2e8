/*
 * Keeps process-wide state in static fields: platform markers, the current context and logged-in
 * user, news modules, the server date and the user's avatar identifier. Helpers turn that
 * identifier into an avatar kind (sir or baby) and a zero-based index into the matching drawable
 * list, and hadLogin checks curUser.
 */
package com.lansator.hbfc.core;

import android.content.Context;
import android.text.TextUtils;

import com.lansator.hbfc.R;
import com.lansator.hbfc.model.User;

import greendao.CatesData;

import java.util.Arrays;
import java.util.Date;
import java.util.List;

/***
 * 全局变量
 */
public class GlobalData {

	public static double version =1.0;// 1.0代表终端为安卓,2.0代表iOS,小数点前为终端标记，小数点后为版本号
    public static int app = 1; // 来源APP 1安卓  2IOS
    public static Context curContext;
	public static User curUser = null; //当前登录用户

	//所有可选新闻列表
	public static List<CatesData> newsModules;



    ///////////////////////////////////////////////////////////////////////////
    // 评论数据所需内容
    ///////////////////////////////////////////////////////////////////////////

    public static Date serverDate; //服务器当前日期

    /**
     * 默认用户名
     */
    public static String defaultUserName = "游客";

    /**
     * 我的头像标示符
     */
    public static String myAvatarStr = ""; //我的头像标示符

    /**
     * 成人头像
     */
    public static final Integer[] sirAvatarArray = {R.drawable.head_10001,R.drawable.head_10002
            ,R.drawable.head_10003,R.drawable.head_10004,R.drawable.head_10005,R.drawable.head_10006
            ,R.drawable.head_10007,R.drawable.head_10008,R.drawable.head_10009,R.drawable.head_10010
            ,R.drawable.head_10011,R.drawable.head_10012,R.drawable.head_10013,R.drawable.head_10014
            ,R.drawable.head_10015,R.drawable.head_10016,R.drawable.head_10017,R.drawable.head_10018};

    /**
     * 婴儿头像
     */
    public static final Integer[] babyAvatarArray = {R.drawable.baby_10001,R.drawable.baby_10002
            ,R.drawable.baby_10003,R.drawable.baby_10004,R.drawable.baby_10005,R.drawable.baby_10006};

    /**
     * 成人头像列表
     */
    public static List<Integer> sirList = Arrays.asList(sirAvatarArray);

    /**
     * 婴儿头像列表
     */
    public static List<Integer> babyList = Arrays.asList(babyAvatarArray);

    /**
     * 获取当前头像的类型 0代表sir头像, 1代表婴儿头像
     */
    public static short getMyAvatarType(){
        // An identifier starting with "baby" gives 1. Anything else, including an empty string,
        // gives 0.
        if(myAvatarStr.startsWith("baby")){
            return 1;
        }
        return 0;
    }

    /**
     * 婴儿头像位置
     */
    public static int getMyBabyPosition(){
        // Compares the end of the identifier with 1 to babyList.size() (6), and the first match
        // wins. For example, "baby_10003" matches at 3 and gives 2. A non-baby identifier or no
        // match gives 0.
        int position = 0;
        if(getMyAvatarType() == 1){
            for(int i=1;i<=babyList.size();i++){
                if((myAvatarStr.endsWith(i+""))){
                    position = i-1;
                    break;
                }
            }
        }

        return position;
    }
    /**
     * 成人头像位置
     */
    public static int getMySirPosition(){
        // The first loop matches the last character against 1 to 9. The second loop matches the
        // last two characters against 10 to 18 and replaces the first result when it matches. For
        // example, "head_10012" gives 1 and then 11, while "head_10005" gives 4, because "05" is
        // never one of 10 to 18.
        int position = 0;
        for(int i=1;i<10;i++){
            if((myAvatarStr.substring(myAvatarStr.length()-1).equals(i+""))){
                position = i-1;
                break;
            }
        }
        for(int i=10;i<=sirList.size();i++){
            if((myAvatarStr.substring(myAvatarStr.length()-2).equals(i+""))){
                position = i-1;
                break;
            }
        }

        return position;
    }

    /**
     * 是否已登录
     */
    public static boolean hadLogin(){
        // Needs a current user whose member id, turned into a string, is not empty.
        return curUser!= null && !TextUtils.isEmpty(String.valueOf(curUser.getMemberId()));
    }
}
