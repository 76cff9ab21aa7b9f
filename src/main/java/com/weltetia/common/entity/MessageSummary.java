/*
 * Copies one push message from JSON in the constructor; the class has only getters, so no method
 * changes the fields afterwards. Most keys are read with the one-argument optString, while
 * content, shopId, wareId and notifyImgUrl pass null as the fallback, so a missing key leaves
 * those four null. The json argument must not be null.
 */
package com.weltetia.common.entity;

import com.weltetia.jdsdk.utils.JSONObjectProxy;

import java.io.Serializable;

/**
 * 旧推送通道的一条推送：id 形如 "类型_编号"，有 detail 的推送打开消息详情，notifyImgFlag 为 "1" 时通知带 notifyImgUrl 的图片
 */
@SuppressWarnings("serial")
public class MessageSummary implements Serializable {

	private String id;
	private String msgId;
	private String title;
	private String content;
	private String detail;
	private String shopId;
	private String wareId;
	private String taskId;
	private String notifyImgFlag;
	private String notifyImgUrl;

	public MessageSummary(JSONObjectProxy item) {
		this.id = item.optString("id");
		this.msgId = item.optString("msgId");
		this.title = item.optString("title");
		this.content = item.optString("content", null);
		this.detail = item.optString("detail");
		this.shopId = item.optString("shopId", null);
		this.wareId = item.optString("wareId", null);
		this.taskId = item.optString("taskId");
		this.notifyImgFlag = item.optString("notifyImgFlag");
		this.notifyImgUrl = item.optString("notifyImgUrl", null);
	}

	public String getId() {
		return id;
	}

	public String getMsgId() {
		return msgId;
	}

	public String getTitle() {
		return title;
	}

	public String getContent() {
		return content;
	}

	public String getDetail() {
		return detail;
	}

	public String getShopId() {
		return shopId;
	}

	public String getWareId() {
		return wareId;
	}

	public String getTaskId() {
		return taskId;
	}

	public String getNotifyImgFlag() {
		return notifyImgFlag;
	}

	public String getNotifyImgUrl() {
		return notifyImgUrl;
	}
}
