/*
 * Serializable wrapper holding an int Code, a HasNext flag and a list of NewsDataItem.
 */
package com.lansator.hbfc.model;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class NewsData implements Serializable {
	private int Code;
	private boolean HasNext;
	private List<NewsDataItem> Data;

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
	 * Stores and returns an empty list when none is set, so the result is never null.
	 */
	public List<NewsDataItem> getData() {
		if (Data == null) {
			Data = new ArrayList<NewsDataItem>();
		}
		return Data;
	}

	public void setData(List<NewsDataItem> data) {
		Data = data;
	}

}
