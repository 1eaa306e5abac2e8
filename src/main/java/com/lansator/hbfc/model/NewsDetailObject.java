/*
 * Wraps a news detail response: an int result code beside a NewsDetailData payload, both reached
 * through plain getters and setters.
 */
package com.lansator.hbfc.model;

import java.io.Serializable;

/**
 * 新闻详情
 *
 */
public class NewsDetailObject implements Serializable{
	
	/**
	 *Data { @link NewsDetailData }
	 *Code
	 */
	private NewsDetailData Data;
	private int Code;
	public int getCode() {
		return Code;
	}
	public NewsDetailData getData() {
		return Data;
	}
	public void setCode(int code) {
		Code = code;
	}
	public void setData(NewsDetailData data) {
		Data = data;
	}
	

	
}
