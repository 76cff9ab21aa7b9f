/*
 * Holds one composite second-level message item read from JSON: text, an image path, a landing
 * page URL, a long expiry value and a sub-task id.
 */
package com.weltetia.common.entity;

import com.weltetia.jdsdk.utils.JSONObjectProxy;

import java.io.Serializable;

public class MessageCenterSecondCompositeType implements Serializable {

	private static final long serialVersionUID = -5779975663358652553L;
	public static final String SIMGPATH = "sImgPath";
	public static final String CONTENT = "content";
	public static final String LAND_PAGE_URL = "landPageUrl";
	public static final String MSG_INVALID_TIME = "msgInvalidTime";
	public static final String SUB_TASKID = "subTaskId";
	
	/**
	 * Fills every field from its key constant; msgInvalidTime is read with optLong so it stays a
	 * primitive long, while the rest are strings.
	 */
	public MessageCenterSecondCompositeType(JSONObjectProxy json) {
		this.content = json.optString(CONTENT);
		this.sImgPath = json.optString(SIMGPATH);
		this.landPageUrl = json.optString(LAND_PAGE_URL);
		this.msgInvalidTime = json.optLong(MSG_INVALID_TIME);
		this.subTaskId = json.optString(SUB_TASKID);
	}

	
	/**
	 * 消息正文
	 */
	public String content;
	/**
	 * 图片地址
	 */
	public String sImgPath;
	/**
	 * 落地页url
	 */
	public String landPageUrl;
	/**
	 * 弹窗有效时间
	 */
	public long msgInvalidTime;
	/**
	 * 子消息ID
	 */
	public String subTaskId; 
	
	
}
