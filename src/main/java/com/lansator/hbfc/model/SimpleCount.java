package com.lansator.hbfc.model;

public class SimpleCount {
	private int Count;
	private int PraiseCount;

	public int getCount() {
		return Count;
	}

	public int getPraiseCount() {
		return PraiseCount;
	}
}
