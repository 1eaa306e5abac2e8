/*
 * Read-only id, title and image address; no field has a setter.
 */
package com.lansator.hbfc.model;

public class GuessTopicesData {
	private int Id;
	private String Title;
	private String ImgUrl;

	public int getId() {
		return Id;
	}

	public String getTitle() {
		return Title;
	}

	public String getImgUrl() {
		return ImgUrl;
	}
}
