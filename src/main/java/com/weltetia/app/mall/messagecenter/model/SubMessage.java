/*
 * Holds one sub-message item read from a JSON object, as built by MessageDetail.toList; the image
 * path comes from the key "sImgPath" and invalidTime from "msgInvalidTime" as a long.
 */
package com.weltetia.app.mall.messagecenter.model;

import com.weltetia.jdsdk.utils.JSONObjectProxy;

import java.io.Serializable;

@SuppressWarnings("serial")
public class SubMessage implements Serializable{
	public SubMessage(JSONObjectProxy item){
		this.content = item.optString("content");
		this.imagePath = item.optString("sImgPath");
		this.landPageUrl = item.optString("landPageUrl");
		this.invalidTime = item.optLong("msgInvalidTime");
		this.subTaskId=item.optString("subTaskId");
	}
	public String subTaskId;
	public String content;
	public String landPageUrl;
	public String imagePath;
	public long invalidTime;
}
