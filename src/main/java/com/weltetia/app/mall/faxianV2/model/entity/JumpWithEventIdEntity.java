/*
 * Extends the shared jump entity with a tracking event id, read through a getter that turns a null
 * or empty id into an empty string.
 */
package com.weltetia.app.mall.faxianV2.model.entity;

import android.text.TextUtils;

import com.weltetia.common.entity.JumpEntity;

/**
 * 跳转实体中加入eventId的实体
 * 用于发现页入口跳转实体加入的eventId埋点参数
 */
public class JumpWithEventIdEntity extends JumpEntity{
	public String eventId;

	public JumpWithEventIdEntity(){}

	public String getEventId(){
		return TextUtils.isEmpty(eventId) ? "" : eventId;
	}

}
