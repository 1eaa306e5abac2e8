package com.lansator.hbfc.model;

public class RedeemDataItem {
	private int Id;
	private String Name;
	private String ImgUrl;
	private int Score;
	private int Count;

	public int getId() {
		return Id;
	}

	public String getName() {
		return Name;
	}

	public String getImgUrl() {
		return ImgUrl;
	}

	public int getScore() {
		return Score;
	}

	public int getCount() {
		return Count;
	}
}
