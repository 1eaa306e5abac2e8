/*
 * Carries an int Code, a HasNext flag and a list of ActivitiesAppsData entries; getData returns
 * the field as is, so it is null until setData is given a list.
 */
package com.lansator.hbfc.model;

import java.util.List;

/**
 * 活动列表、我报名的活动、我发布的活动、我关注的活动 实体类
 *
 */
public class ActivitiesApps {
	private int Code;
	private boolean HasNext;
	private List<ActivitiesAppsData> Data;

	public int getCode() {
		return Code;
	}

	public void setCode(int code) {
		Code = code;
	}

	public boolean isHasNext() {
		return HasNext;
	}

	public void setHasNext(boolean hasNext) {
		HasNext = hasNext;
	}

	public List<ActivitiesAppsData> getData() {
		return Data;
	}

	public void setData(List<ActivitiesAppsData> data) {
		Data = data;
	}

}
