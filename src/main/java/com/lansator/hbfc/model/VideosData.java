/*
 * Holds one page of video entries as NewsDataItem objects, with a result code and a flag telling
 * whether another page follows.
 */
package com.lansator.hbfc.model;

import java.util.ArrayList;
import java.util.List;

public class VideosData {
	
	/**
	 * Code : 0
	 * Data [NewsDataItem]
	 * HasNext : false 是否有下一页
	 */
	private int Code;
	private List<NewsDataItem> Data;
	private boolean HasNext;
	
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
	 * A null list is replaced by a new empty list stored in the field, so this getter never
	 * returns null.
	 */
	public List<NewsDataItem> getData() {
		if(Data == null){
			Data = new ArrayList<NewsDataItem>();
		}
		return Data;
	}
	public void setData(List<NewsDataItem> data) {
		Data = data;
	}
	
	

}
