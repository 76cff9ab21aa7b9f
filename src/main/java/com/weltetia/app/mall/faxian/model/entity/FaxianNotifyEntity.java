/*
 * Notification fields for one channel: level, notification value and icon.
 */
package com.weltetia.app.mall.faxian.model.entity;

public class FaxianNotifyEntity {
	public int level;
	public int notification;
	public String notificationIcon;
	public String channel;
}
