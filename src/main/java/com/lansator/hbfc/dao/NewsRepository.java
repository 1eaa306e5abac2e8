/*
 * Static helpers over the greenDAO NewsDao, fetched from the application's DaoSession on each
 * call, for storing, loading and deleting News rows. Loading and deleting go by primary key, while
 * isSaved filters on the NewsId property through a count query.
 */
package com.lansator.hbfc.dao;

import android.content.Context;

import com.lansator.hbfc.core.MyApplication;

import de.greenrobot.dao.query.QueryBuilder;

import greendao.News;
import greendao.NewsDao;

import java.util.List;

/**
 * @desc News的仓库类。提供常用操作的方法
 */

public class NewsRepository {

	/**
	 * 获取NewsDao
	 */
	private static NewsDao getNewsDao(Context context) {
		// Throws ClassCastException unless the application context is a MyApplication.
		return ((MyApplication) context.getApplicationContext())
				.getDaoSession().getNewsDao();
	}

	/**
	 * 插入或更新新闻
	 */
	public static void insertOrUpdate(Context context, News news) {
		getNewsDao(context).insertOrReplace(news);
	}
	
	/**
	 * 清空所有新闻  delete all news
	 */
	public static void clearNews(Context context) {
		getNewsDao(context).deleteAll();
	}

	/**
	 * 根据newsId删掉指定新闻
	 */
	public static void clearNewsById(Context context, int newsId) {
		// Deletes by primary key, so an id with no stored row deletes nothing.
		getNewsDao(context).deleteByKey((long) newsId);
	}

	/**
	 * 根据newsId获取指定新闻
	 */
	public static News getNewsById(Context context, long newsId) {
		return getNewsDao(context).load(newsId);
	}

	/**
	 * 获取所有新闻
	 */
	public static List<News> getAllNews(Context context) {
		return getNewsDao(context).loadAll();
	}
	
	/**
	 * 判断新闻是否存在于本地
	 */
	public static boolean isSaved(Context context,int newsId){
		 QueryBuilder<News> qb=getNewsDao(context).queryBuilder();
		 qb.where(NewsDao.Properties.NewsId.eq(newsId));
		 // Runs a COUNT query instead of loading rows; any count above zero, duplicates included,
		 // gives true.
		 if(qb.buildCount().count()>0){
		 	return true;
		 }
		 else{
			 return false;
		 }
	}
}
