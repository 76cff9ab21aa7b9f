package com.weltetia.common.bing;

import android.text.TextUtils;

/**
 * The chat titles itself with the name of a newly loaded profile.
 */
final class ProfileChangeListener implements ProfileListener {

	private final JDXBChatActivity activity;

	ProfileChangeListener(JDXBChatActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onProfileChanged(BingConfig profile) {
		if (!TextUtils.isEmpty(profile.getName())) {
			activity.titleView.setText(profile.getName());
		}
	}
}
