/*
 * Pairs an int Code with an ActivityDetailData; getData creates and keeps an empty one when none
 * exists, so it never returns null.
 */
package com.lansator.hbfc.model;

public class ActivityDetail {
	private int Code;
	private ActivityDetailData Data;

	public int getCode() {
		return Code;
	}

	public void setCode(int code) {
		Code = code;
	}

	public ActivityDetailData getData() {
		if (Data == null) {
			Data = new ActivityDetailData();
		}
		return Data;
	}

	public void setData(ActivityDetailData data) {
		Data = data;
	}

}
