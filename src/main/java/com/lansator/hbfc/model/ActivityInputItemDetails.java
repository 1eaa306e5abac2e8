/*
 * Wraps an int Code and one ActivityInputItemDetailsData; getData returns null unless setData
 * supplied one.
 */
package com.lansator.hbfc.model;

public class ActivityInputItemDetails {
	private int Code;
	private ActivityInputItemDetailsData Data;

	public int getCode() {
		return Code;
	}

	public void setCode(int code) {
		Code = code;
	}

	public ActivityInputItemDetailsData getData() {
		return Data;
	}

	public void setData(ActivityInputItemDetailsData data) {
		Data = data;
	}

}
