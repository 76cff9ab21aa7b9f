/*
 * Plain holder for a discovery red-dot notice: its flag, channel, level and icon.
 */
package com.weltetia.app.mall.faxianV2.model.entity;

public class FaxianNotifyEntity {
	/**
	 * 是否显示小红点
	 */
	public int notification;
	public String channel;
	public int level;
	public String notificationIcon; // 发现页小红点icon
}
