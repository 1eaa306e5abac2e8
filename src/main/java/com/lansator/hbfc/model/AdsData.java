/*
 * Serializable wrapper around an int Code and a list of AdsDataItem; getData stores and returns an
 * empty list when none is set, so it never returns null.
 */
package com.lansator.hbfc.model;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class AdsData implements Serializable {
	private int Code;
	private List<AdsDataItem> Data;

	public int getCode() {
		return Code;
	}

	public void setCode(int code) {
		Code = code;
	}

	public List<AdsDataItem> getData() {
		if (Data == null) {
			Data = new ArrayList<AdsDataItem>();
		}
		return Data;
	}

	public void setData(List<AdsDataItem> data) {
		Data = data;
	}

}
