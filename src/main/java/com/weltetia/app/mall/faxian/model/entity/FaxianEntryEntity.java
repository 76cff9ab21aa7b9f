/*
 * One discovery entry item, with display, login and notification fields and a jump target.
 */
package com.weltetia.app.mall.faxian.model.entity;

public class FaxianEntryEntity  {
	public String title;
	public String icon;
	public String corner;
	public int needLogin;
	public int floorId;
	public JumpWithEventIdEntity jump;
	public int order;
	public int notification;
	public String notificationIcon;
	public String channelName;

	/**
	 * Empty string if jump is null, else the jump's event id, which is itself never null.
	 */
	public String getClickId() {
		return this.jump != null ? this.jump.getEventId() : "";
	}
}
