/*
 * Holds an int Code, a HasNext flag and a list of JoinMembersData; getData returns null unless
 * setData supplied a list.
 */
package com.lansator.hbfc.model;

import java.util.List;

public class JoinMembers {
	private int Code;
	private boolean HasNext;
	private List<JoinMembersData> Data;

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

	public List<JoinMembersData> getData() {
		return Data;
	}

	public void setData(List<JoinMembersData> data) {
		Data = data;
	}

}
