/*
 * Holds an int Code, a HasNext flag and a list of MessageCenterData.
 */
package com.lansator.hbfc.model;

import java.util.ArrayList;
import java.util.List;

public class MessageCenter {
	private int Code;
	private boolean HasNext;
	private List<MessageCenterData> Data;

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

	/**
	 * Stores a new empty list when none is set, so callers always get a non-null list they can add
	 * to.
	 */
	public List<MessageCenterData> getData() {
		if (Data == null) {
			Data = new ArrayList<MessageCenterData>();
		}
		return Data;
	}

	public void setData(List<MessageCenterData> data) {
		Data = data;
	}

}
