/*
 * Application object that loads error codes and creates MySingleton when the process starts. It
 * opens the greenDAO session on first request and keeps the list of running activities, which exit
 * finishes before it kills the process.
 */
package com.lansator.hbfc.core;

import android.app.Activity;
import android.app.Application;
import android.os.Process;

import java.util.ArrayList;
import java.util.List;

import greendao.DaoMaster;
import greendao.DaoSession;

/**
 * 应用：本地数据库会话与运行中的Activity
 */
public class MyApplication extends Application {
	private static final String DB_NAME = "hbfc-db";

	/**
	 * 运行中的Activity（由AbstractActivity/AbstractSwipeBackActivity加入）
	 */
	public List<Activity> runActivities = new ArrayList<Activity>();

	private DaoSession daoSession;

	@Override
	public void onCreate() {
		super.onCreate();
		new ErrorCode(); //载入错误码信息
		MySingleton.getInstance(this); //请求队列与屏幕尺寸
	}

	public DaoSession getDaoSession() {
		if (daoSession == null) {
			// DevOpenHelper drops and recreates all tables when the schema version changes.
			DaoMaster.OpenHelper helper = new DaoMaster.DevOpenHelper(this, DB_NAME, null);
			daoSession = new DaoMaster(helper.getWritableDatabase()).newSession();
		}
		return daoSession;
	}

	/**
	 * 退出应用：关闭所有Activity并结束进程
	 */
	public void exit() {
		for (Activity activity : runActivities) {
			activity.finish();
		}
		runActivities.clear();
		Process.killProcess(Process.myPid());
	}
}
