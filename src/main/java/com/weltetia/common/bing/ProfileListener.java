package com.weltetia.common.bing;

/**
 * Told by ProfileManager when the assistant's profile has been loaded anew.
 */
interface ProfileListener {

	void onProfileChanged(BingConfig profile);
}
