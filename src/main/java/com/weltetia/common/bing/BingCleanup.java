package com.weltetia.common.bing;

import com.weltetia.common.bing.model.ChatMessage;

/**
 * The chat's static state that must not outlive its screen: the messages still waiting for an answer.
 */
final class BingCleanup {

	private BingCleanup() {
	}

	static void clear() {
		ChatMessage.reset();
	}
}
