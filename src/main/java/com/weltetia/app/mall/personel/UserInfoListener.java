/*
 * Handles the newUserInfo reply for the personal fragment. A JSON body is wrapped in
 * NewUserInfoMode and stored before the avatar load starts; the exposure reporter gets "1" for a
 * parsed reply and "0" on error.
 */
package com.weltetia.app.mall.personel;

import com.weltetia.common.entity.NewUserInfoMode;
import com.weltetia.common.utils.ExposureReporter;
import com.weltetia.common.utils.HttpGroup;
import com.weltetia.jdsdk.utils.JSONObjectProxy;

/**
 * newUserInfo's reply: keeps the user's info, then loads the avatar and shows name and level.
 */
final class UserInfoListener implements HttpGroup.OnEndListener, HttpGroup.OnErrorListener {
	final JDPersonelFragment fragment;
	final ExposureReporter reporter;

	UserInfoListener(JDPersonelFragment fragment, ExposureReporter reporter) {
		this.fragment = fragment;
		this.reporter = reporter;
	}

	@Override
	public final void onEnd(HttpGroup.HttpResponse httpResponse) {
		JSONObjectProxy json = httpResponse.getJSONObject();
		// A success without a JSON body reports nothing and keeps the old userInfo.
		if (json != null) {
			fragment.userInfo = new NewUserInfoMode(json);
			reporter.onEnd("1");
			// Runs only after userInfo is assigned, so the new info is in place before the avatar
			// load.
			JDPersonelFragment.loadUserAvatar(fragment);
		}
	}

	@Override
	public final void onError(HttpGroup.HttpError httpError) {
		reporter.onEnd("0");
	}
}
