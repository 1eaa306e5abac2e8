/*
 * One batch of CommentData with a result Code, a total Count and a HasNext flag, all read-only.
 */
package com.lansator.hbfc.model;

import java.util.List;

public class Comment {
	private int Code;
	private int Count;
	private boolean HasNext;
	private List<CommentData> Data;

	public int getCode() {
		return Code;
	}

	public int getCount() {
		return Count;
	}

	public boolean isHasNext() {
		return HasNext;
	}

	public List<CommentData> getData() {
		return Data;
	}
}
