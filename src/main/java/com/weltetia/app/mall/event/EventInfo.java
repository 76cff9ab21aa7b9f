/*
 * Event carrier: a type string, empty by default, plus a Bundle for extra data.
 */
package com.weltetia.app.mall.event;

import android.os.Bundle;

public class EventInfo {

	public String eventType = "";
	public Bundle bundle = new Bundle();

	public EventInfo() {
	}

	public EventInfo(String eType) {
		eventType = eType;
	}
}
