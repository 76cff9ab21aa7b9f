/*
 * Carries a selected calendar date on the event bus, tagged with the request id that BaseEvent
 * receives.
 */
package com.weltetia.app.mall.localreminder;

import com.weltetia.cleanmvp.common.BaseEvent;

import java.util.Date;

public final class DateSelectedEvent extends BaseEvent {
	private Date date;
	
	public DateSelectedEvent(String requestId, Date date) {
		super(requestId);
		this.date = date;
	}

	public Date getDate() {
		return date;
	}
}
