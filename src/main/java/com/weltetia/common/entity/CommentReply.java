/*
 * A bean for one reply in a comment's reply list, filled field by field through setters. floor has
 * no getter and is shown only through getFloorText. The level and PLUS values are kept as the
 * strings the source sends.
 */
package com.weltetia.common.entity;

/**
 * 评价的一条回复（接口 replyInfoList 的一项）：回复 id、回复人昵称与头像、等级与 PLUS 标志
 * （"101" 试用、"201" PLUS 会员），被回复人的昵称，回复内容和时间。
 */
public class CommentReply {

	private String replyId;
	private String userNickName;
	private String userImgURL;
	private String userLevel;
	private String plusAvailable;
	private String parentNickName;
	private String replyData;
	private String replyDate;
	/**
	 * Stays 0 until setFloor is called. Nothing rejects zero or negative values.
	 */
	private int floor;
	/** 这条回复的记录 id，回复它时带上 */
	public String cmtReplyId;

	public String getReplyId() {
		return replyId;
	}

	public void setReplyId(String replyId) {
		this.replyId = replyId;
	}

	public String getUserNickName() {
		return userNickName;
	}

	public void setUserNickName(String userNickName) {
		this.userNickName = userNickName;
	}

	public String getUserImgURL() {
		return userImgURL;
	}

	public void setUserImgURL(String userImgURL) {
		this.userImgURL = userImgURL;
	}

	public String getUserLevel() {
		return userLevel;
	}

	public void setUserLevel(String userLevel) {
		this.userLevel = userLevel;
	}

	public String getPlusAvailable() {
		return plusAvailable;
	}

	public void setPlusAvailable(String plusAvailable) {
		this.plusAvailable = plusAvailable;
	}

	public String getParentNickName() {
		return parentNickName;
	}

	public void setParentNickName(String parentNickName) {
		this.parentNickName = parentNickName;
	}

	public String getReplyData() {
		return replyData;
	}

	public void setReplyData(String replyData) {
		this.replyData = replyData;
	}

	public String getReplyDate() {
		return replyDate;
	}

	public void setReplyDate(String replyDate) {
		this.replyDate = replyDate;
	}

	public void setFloor(int floor) {
		this.floor = floor;
	}

	/** 楼层，如 "3楼" */
	public String getFloorText() {
		// Appends the floor suffix to the number: floor 3 gives "3楼", and an unset floor gives
		// "0楼".
		return floor + "楼";
	}
}
