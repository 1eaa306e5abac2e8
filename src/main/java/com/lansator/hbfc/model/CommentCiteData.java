/*
 * Mutable id, nickname and content of a quoted comment, in the form CommentData holds as
 * CiteComment. Every field has a getter and a setter.
 */
package com.lansator.hbfc.model;

public class CommentCiteData {
	private int Id;
	private String NickName;
	private String Content;

	public int getId() {
		return Id;
	}

	public void setId(int id) {
		Id = id;
	}

	public String getNickName() {
		return NickName;
	}

	public void setNickName(String nickName) {
		NickName = nickName;
	}

	public String getContent() {
		return Content;
	}

	public void setContent(String content) {
		Content = content;
	}
}
