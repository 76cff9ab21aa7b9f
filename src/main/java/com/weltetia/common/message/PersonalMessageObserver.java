/*
 * Callback that receives the channel map, keyed by string.
 */
package com.weltetia.common.message;

import java.util.Map;

public interface PersonalMessageObserver {
	void onPersonalMessageReceived(Map<String, PersonalMessageChannel> channelMap);
}
