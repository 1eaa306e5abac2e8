/*
 * Message entry with an id, content, a link and an integer Status. Status alone has a setter, so
 * it can be changed in place.
 */
package com.lansator.hbfc.model;

public class MessageCenterData {
	private int Id;
	private String Content;
	private String Url;
	private int Status;

	public int getId() {
		return Id;
	}

	public String getContent() {
		return Content;
	}

	public String getUrl() {
		return Url;
	}

	public int getStatus() {
		return Status;
	}

	public void setStatus(int status) {
		Status = status;
	}
}
