/*
 * Holds one page of redeemable items, with a result code and a flag telling whether a further page
 * exists.
 */
package com.lansator.hbfc.model;

import java.util.ArrayList;
import java.util.List;

public class RedeemData {
	
	/**
	 * Code : 0
	 * Data  [RedeemDataItem] 兑换物品列表
	 * HasNest : false 是否有下一页
	 */
	private int Code;
	private List<RedeemDataItem> Data;
	private boolean HasNest;
	
	public int getCode() {
		return Code;
	}
	public void setCode(int code) {
		Code = code;
	}
	
	public boolean isHasNest() {
		return HasNest;
	}
	public void setHasNest(boolean hasNest) {
		HasNest = hasNest;
	}
	/**
	 * Never returns null: a missing list is replaced by a new empty list that is stored in the
	 * field, so callers can iterate or add to it without a null check.
	 */
	public List<RedeemDataItem> getData() {
		if(Data == null){
			Data = new ArrayList<RedeemDataItem>();
		}
		return Data;
	}
	public void setData(List<RedeemDataItem> data) {
		Data = data;
	}
	
	

}
