/*
 * Holds an int Code, a HasNext flag, an int Count and a list of ActivityManagerDetailSignUpData.
 * Count is set on its own, so it need not equal the list size.
 */
package com.lansator.hbfc.model;

import java.util.ArrayList;
import java.util.List;

public class ActivityManagerDetailSignUp {
	private int Code;
	private boolean HasNext;
	private int Count;
	private List<ActivityManagerDetailSignUpData> Data;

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

	public int getCount() {
		return Count;
	}

	public void setCount(int count) {
		Count = count;
	}

	/**
	 * Stores a new empty list when none is set, so the result is never null.
	 */
	public List<ActivityManagerDetailSignUpData> getData() {
		if (Data == null) {
			Data = new ArrayList<ActivityManagerDetailSignUpData>();
		}
		return Data;
	}

	public void setData(List<ActivityManagerDetailSignUpData> data) {
		Data = data;
	}

}
