package com.weltetia.app.mall.personel;

import org.json.JSONObject;

/**
 * One red dot channel of the personal page: its name and the last notice the user read in it.
 */
final class RedDotChannel {
	private final String channel;
	private final String lastReadNotice;

	RedDotChannel(JSONObject json) {
		channel = json.optString("channel");
		lastReadNotice = json.optString("lastReadNotice");
	}

	String getChannel() {
		return channel;
	}

	String getLastReadNotice() {
		return lastReadNotice;
	}
}
