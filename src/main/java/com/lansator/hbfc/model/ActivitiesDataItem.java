/*
 * Read-only entry with an id, title, address, end time, participant and praise counts, publisher,
 * image, logo, three integer status fields and a link. Times stay as unparsed text, and the
 * integer fields are handed out exactly as stored, so callers decide what each code means.
 */
package com.lansator.hbfc.model;

public class ActivitiesDataItem {
	private int Id;
	private String Title;
	private String Address;
	private String EndTime;
	private int ParticipateCount;
	private String Publisher;
	private String Img;
	private String Logo;
	private int PraiseCount;
	private int IsOfficalPublish;
	private int Status;
	private int AuditStatus;
	private String Url;

	public int getId() {
		return Id;
	}

	public String getTitle() {
		return Title;
	}

	public String getAddress() {
		return Address;
	}

	public String getEndTime() {
		return EndTime;
	}

	public int getParticipateCount() {
		return ParticipateCount;
	}

	public String getPublisher() {
		return Publisher;
	}

	public String getImg() {
		return Img;
	}

	public String getLogo() {
		return Logo;
	}

	public int getPraiseCount() {
		return PraiseCount;
	}

	public int getIsOfficalPublish() {
		return IsOfficalPublish;
	}

	public int getAuditStatus() {
		return AuditStatus;
	}
	public int getStatus() {
		return Status;
	}

	public String getUrl() {
		return Url;
	}
}
