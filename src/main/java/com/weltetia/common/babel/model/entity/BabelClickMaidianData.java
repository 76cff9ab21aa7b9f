/*
 * Carries the activity, page and event IDs of one click, fixed when constructed, and hands them
 * out through NavigationInfo; srv is the only value that can change afterwards.
 */
package com.weltetia.common.babel.model.entity;

import com.weltetia.common.babel.callback.NavigationInfo;

public class BabelClickMaidianData implements NavigationInfo {

	/**
	 * Public, so callers may assign it directly as well as through setSrv; it stays null until one
	 * of them does.
	 */
	public String srv;
	private String activityId;
	private String pageId;
	private String eventId;

	public BabelClickMaidianData(String activityId, String pageId, String eventId) {
		this.activityId = activityId;
		this.pageId = pageId;
		this.eventId = eventId;
	}

	@Override
	public String getSrv() {
		return srv;
	}

	@Override
	public String getActivityId() {
		return activityId;
	}

	@Override
	public String getPageId() {
		return pageId;
	}
	@Override
	public String getEventId(){
		return eventId;
	}

	@Override
	public void setSrv(String srv) {
		this.srv = srv;
	}

}
