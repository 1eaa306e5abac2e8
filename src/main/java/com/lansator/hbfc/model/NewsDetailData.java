/*
 * Holds the detail counters for one news or video item (views, comments, likes and dislikes), the
 * like status flag and a list of related items. It is a plain Serializable bean whose getters and
 * setters read or write each field directly with no checks, so any int, including a negative one,
 * is stored as given.
 */
package com.lansator.hbfc.model;

import java.io.Serializable;
import java.util.List;

/**
 * 新闻/视频详情
 *
 */
public class NewsDetailData implements Serializable{
	
	/**
	 * CommentCount : 1，评论次数
	 * ViewCount : 539 浏览次数
	 * PraiseCount : 1  点赞次数
	 * TreadCount : 0  踩次数
	 * PairseTreadStatus :0   点赞状态 0：没点 1：已点
	 * RelateNewses [NewsDataItem] 相关新闻
	 *
	 */
	private int ViewCount;
	private int CommentCount;
	private int PraiseCount;
	private int TreadCount;
	/**
	 * Per the note above, 0 means not liked and 1 means liked; the setter does not restrict the
	 * value, so other ints pass through unchanged.
	 */
	private int PairseTreadStatus;
	/**
	 * Stays null until set, and the getter returns it as is; there is no empty-list fallback here,
	 * unlike the paged list holders.
	 */
	private List<NewsDataItem> RelateNewses;
	public int getViewCount() {
		return ViewCount;
	}
	public void setViewCount(int viewCount) {
		ViewCount = viewCount;
	}
	public int getCommentCount() {
		return CommentCount;
	}
	public void setCommentCount(int commentCount) {
		CommentCount = commentCount;
	}
	public int getPraiseCount() {
		return PraiseCount;
	}
	public void setPraiseCount(int praiseCount) {
		PraiseCount = praiseCount;
	}
	public int getTreadCount() {
		return TreadCount;
	}
	public void setTreadCount(int treadCount) {
		TreadCount = treadCount;
	}
	public int getPairseTreadStatus() {
		return PairseTreadStatus;
	}
	public void setPairseTreadStatus(int pairseTreadStatus) {
		PairseTreadStatus = pairseTreadStatus;
	}
	public List<NewsDataItem> getRelateNewses() {
		return RelateNewses;
	}
	public void setRelateNewses(List<NewsDataItem> relateNewses) {
		RelateNewses = relateNewses;
	}
	
}
