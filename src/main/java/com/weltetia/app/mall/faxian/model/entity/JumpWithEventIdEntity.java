/*
 * A jump target that also carries an event id.
 */
package com.weltetia.app.mall.faxian.model.entity;

import android.text.TextUtils;

import com.weltetia.common.entity.JumpEntity;

public class JumpWithEventIdEntity extends JumpEntity {

	public String eventId;

	/**
	 * TextUtils.isEmpty covers both null and empty, so either maps to an empty string.
	 */
	public String getEventId() {
		return TextUtils.isEmpty(this.eventId) ? "" : this.eventId;
	}
}
