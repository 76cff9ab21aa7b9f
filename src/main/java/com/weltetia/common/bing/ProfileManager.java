package com.weltetia.common.bing;

import com.weltetia.jdsdk.utils.JSONObjectProxy;

import java.util.ArrayList;
import java.util.List;

/**
 * Keeps the assistant's profile ("getXBProfile": its nickname) in BingConfig and tells the registered screens
 * when it is loaded anew.
 */
final class ProfileManager {

	private static final ProfileManager INSTANCE = new ProfileManager();

	private final List<ProfileListener> listeners = new ArrayList<ProfileListener>();

	static ProfileManager getInstance() {
		return INSTANCE;
	}

	void register(ProfileListener listener) {
		if (!listeners.contains(listener)) {
			listeners.add(listener);
		}
	}

	void unregister(ProfileListener listener) {
		listeners.remove(listener);
	}

	/** On the UI thread: the answer's profile is kept and every listener told. */
	void update(JSONObjectProxy json) {
		BingConfig profile = new BingConfig(json.optString("nickname", null));
		BingConfig.set(profile);
		for (ProfileListener listener : new ArrayList<ProfileListener>(listeners)) {
			listener.onProfileChanged(profile);
		}
	}
}
