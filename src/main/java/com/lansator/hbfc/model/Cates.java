/*
 * Pairs an integer Code with greenDAO CatesData rows; Data is null until set.
 */
package com.lansator.hbfc.model;

import java.util.List;

import greendao.CatesData;

/**
 * 新闻分类列表
 */
public class Cates {
	private int Code;
	private List<CatesData> Data;

	public int getCode() {
		return Code;
	}

	public List<CatesData> getData() {
		return Data;
	}
}
