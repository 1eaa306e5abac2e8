/*
 * Pairs an int Code with one ActivitiesManagerDetailBaseInfoData object; getData returns null when
 * none was set.
 */
package com.lansator.hbfc.model;

public class ActivitiesManagerDetailBaseInfo {
	private int Code;
	private ActivitiesManagerDetailBaseInfoData Data;

	public int getCode() {
		return Code;
	}

	public void setCode(int code) {
		Code = code;
	}

	public ActivitiesManagerDetailBaseInfoData getData() {
		return Data;
	}

	public void setData(ActivitiesManagerDetailBaseInfoData data) {
		Data = data;
	}

}
