package com.weltetia.app.mall.im;

/**
 * IMForwardActivity's callback: an intent whose chat page could not open closes the forwarder at
 * once; one that opened leaves it to close when the user comes back to it.
 */
final class EmojiTextWatcher implements ImIntentCallback
{
	final IMForwardActivity activity;

	EmojiTextWatcher(IMForwardActivity activity)
	{
		this.activity = activity;
	}

	@Override
	public void onIntentHandled(boolean opened)
	{
		if (!opened) {
			activity.finish();
		}
	}
}
