/*
 * Read-only update details: an int new-version flag, a content text and a URL string.
 */
package com.lansator.hbfc.model;

public class VersionUpdateData {

	private int HasNewVersion;
	private String Content;
	private String Url;

	public int getHasNewVersion() {
		return HasNewVersion;
	}

	public String getContent() {
		return Content;
	}

	public String getUrl() {
		return Url;
	}

}
