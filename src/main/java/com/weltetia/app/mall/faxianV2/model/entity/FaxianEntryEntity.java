/*
 * Holds one discovery-page entry in public fields and exposes its tracking click id, which falls
 * back to an empty string when no jump is set.
 */
package com.weltetia.app.mall.faxianV2.model.entity;

/**
 * 发现页content中的通用实体
 */
public class FaxianEntryEntity {
	public int floorId;
	public String channelName;
	public int order;
	public String corner; // 角标
	public String icon; // 图标

	public String title; //标题
	public String titleColor;

	public JumpWithEventIdEntity jump;
	public int needLogin;
	public int notification;
	public String notificationIcon; // 小红点的图标

	/**
	 * 返回jump中的eventId，没有jump时返回空串
	 */
	public String getClickId() {
		return jump != null ? jump.getEventId() : "";
	}

}
