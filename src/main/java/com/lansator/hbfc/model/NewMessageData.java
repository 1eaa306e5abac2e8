/*
 * Holds an int Id and five strings: ImgUrl, Content, EndTime, Url and Now. Time values stay raw
 * strings with no parsing, so any comparison of EndTime with Now is left to callers.
 */
package com.lansator.hbfc.model;

public class NewMessageData {
	private int Id;
	private String ImgUrl;
	private String Content;
	private String EndTime;
	private String Url;
	private String Now;

	public int getId() {
		return Id;
	}

	public void setId(int id) {
		Id = id;
	}

	public String getImgUrl() {
		return ImgUrl;
	}

	public void setImgUrl(String imgUrl) {
		ImgUrl = imgUrl;
	}

	public String getContent() {
		return Content;
	}

	public void setContent(String content) {
		Content = content;
	}

	public String getEndTime() {
		return EndTime;
	}

	public void setEndTime(String endTime) {
		EndTime = endTime;
	}

	public String getUrl() {
		return Url;
	}

	public void setUrl(String url) {
		Url = url;
	}

	public String getNow() {
		return Now;
	}

	public void setNow(String now) {
		Now = now;
	}

}
