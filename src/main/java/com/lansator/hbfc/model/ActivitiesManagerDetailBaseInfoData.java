/*
 * Read-only detail fields: status, title, content, publish and end times as text, address, and
 * counts of views, comments, praises, shares and participants. Unset counts read as 0 and unset
 * strings as null, so a 0 cannot be told apart from a missing value.
 */
package com.lansator.hbfc.model;

public class ActivitiesManagerDetailBaseInfoData {
	private int Status;
	private String Title;
	private String Content;
	private String PublishTime;
	private String EndTime;
	private String Address;
	private int ViewCount;
	private int CommentCount;
	private int PraiseCount;
	private int ShareCount;
	private int ParticipateCount;

	public int getStatus() {
		return Status;
	}

	public String getTitle() {
		return Title;
	}

	public String getContent() {
		return Content;
	}

	public String getPublishTime() {
		return PublishTime;
	}

	public String getEndTime() {
		return EndTime;
	}

	public String getAddress() {
		return Address;
	}

	public int getViewCount() {
		return ViewCount;
	}

	public int getCommentCount() {
		return CommentCount;
	}

	public int getPraiseCount() {
		return PraiseCount;
	}

	public int getShareCount() {
		return ShareCount;
	}

	public int getParticipateCount() {
		return ParticipateCount;
	}
}
