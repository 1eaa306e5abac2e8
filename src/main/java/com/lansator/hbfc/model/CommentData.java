/*
 * Mutable comment record holding an id, a nickname, an avatar image address, the content, the time
 * as text and an optional quoted comment. Every field has a getter and a setter.
 */
package com.lansator.hbfc.model;

public class CommentData {
	private int Id;
	private String NickName;
	private String HeadImgUrl;
	private String Content;
	private String CommentTime;
	/**
	 * Null until set, so check it before reading the quoted fields.
	 */
	private CommentCiteData CiteComment;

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

	public String getHeadImgUrl() {
		return HeadImgUrl;
	}

	public void setHeadImgUrl(String headImgUrl) {
		HeadImgUrl = headImgUrl;
	}

	public String getContent() {
		return Content;
	}

	public void setContent(String content) {
		Content = content;
	}

	public String getCommentTime() {
		return CommentTime;
	}

	public void setCommentTime(String commentTime) {
		CommentTime = commentTime;
	}

	public CommentCiteData getCiteComment() {
		return CiteComment;
	}

	public void setCiteComment(CommentCiteData citeComment) {
		CiteComment = citeComment;
	}
}
