/*
 * Static helpers that store and query CatesData rows through the greenDAO CatesDataDao, fetched
 * from the application's DaoSession on each call, so the class keeps no state of its own. Inserts
 * replace any row with the same key. The three list queries split rows by Status into 0, into 0 or
 * 1, and into 2.
 */
package com.lansator.hbfc.dao;

import android.content.Context;

import com.lansator.hbfc.core.MyApplication;

import de.greenrobot.dao.query.DeleteQuery;
import de.greenrobot.dao.query.QueryBuilder;

import greendao.CatesData;
import greendao.CatesDataDao;

import java.util.List;

public class NewsCateRepository {

	/**
	 * Requires the application context to be a MyApplication; any other Application class makes
	 * this cast throw ClassCastException.
	 */
	private static CatesDataDao getNewsCatesDao(Context context) {
		return ((MyApplication) context.getApplicationContext()).getDaoSession()
				.getCatesDataDao();
	}

	/**
	 * 插入新闻分类
	 */
	public static void insertOrUpdate(Context context, CatesData newsCates) {
		getNewsCatesDao(context).insertOrReplace(newsCates);
	}
	
	/**
	 * 插入新闻分类 list方式
	 */
	public static void insertOrUpdate(Context context, List<CatesData> newsCatesList) {
		// Writes the whole list in one transaction; false skips copying the new row ids back into
		// the entities.
		getNewsCatesDao(context).insertOrReplaceInTx(newsCatesList, false);
	}

	/**
	 * 清空新闻分类
	 */
	public static void clearNewsCate(Context context) {
		getNewsCatesDao(context).deleteAll();
	}
	
	/**
	 * 清空新闻分类 bymid
	 */
	public static void clearNewsBymId(Context context, int mId) {
		 QueryBuilder<CatesData> qb=getNewsCatesDao(context).queryBuilder();
		 DeleteQuery<CatesData> dq=qb.where(CatesDataDao.Properties.Id.eq(mId)).buildDelete();
		 // Removes the matching rows in the database only; entities already held in the session's
		 // identity scope stay attached, so a later load may still return them.
		 dq.executeDeleteWithoutDetachingEntities();
	}

	/**
	 * 获取所有新闻分类
	 */
	public static List<CatesData> getAllNewsCates(Context context) {
		return getNewsCatesDao(context).loadAll();
	}
	
	/**
	 * 获取固定的新闻栏目列表
	 */
	public static List<CatesData> getDefaulttNewsModulesList(Context context) {
		return getNewsCatesDao(context).queryBuilder()
				.where(CatesDataDao.Properties.Status.eq(0)).list();
	}
	
	/**
	 * 获取已选中的新闻栏目列表
	 */
	public static List<CatesData> getSelectNewsModulesList(Context context) {
		return getNewsCatesDao(context)
				.queryBuilder()
				.whereOr(CatesDataDao.Properties.Status.eq(0),
						CatesDataDao.Properties.Status.eq(1)).list();
	}

	/**
	 * 获取未选中的新闻栏目列表
	 */
	// Status 0 默认固定不修改，1 选中，2 未选中
	public static List<CatesData> getUnSelectNewsModulesList(Context context) {
		return getNewsCatesDao(context).queryBuilder()
				.where(CatesDataDao.Properties.Status.eq(2)).list();
	}
}
