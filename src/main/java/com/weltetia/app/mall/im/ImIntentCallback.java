package com.weltetia.app.mall.im;

/**
 * Told by ImChatManager whether a chat intent opened its chat page.
 */
public interface ImIntentCallback
{
	void onIntentHandled(boolean opened);
}
