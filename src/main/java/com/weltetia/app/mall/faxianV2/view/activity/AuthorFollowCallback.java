/*
 * Bridges a follow button's events to the author page: follow-state changes refresh the intro
 * view's follow display, and clicks are reported as analytics events with the state as text.
 */
package com.weltetia.app.mall.faxianV2.view.activity;

import com.weltetia.app.mall.inventory.view.view.CustomFollowButton;
import com.weltetia.jdsdk.mta.JDMtaUtils;

final class AuthorFollowCallback implements CustomFollowButton.FollowListener {
	private final FaxianAuthorPageActivity activity;

	AuthorFollowCallback(FaxianAuthorPageActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onFollowChanged(int followState) {
		// Either view may still be absent, so the update is skipped rather than failing.
		if (activity.authPageView != null && activity.authPageView.authorIntroView != null) {
			activity.authPageView.authorIntroView.updateFollowState(followState);
		}
	}

	@Override
	public final void onFollowClicked(int followState) {
		JDMtaUtils.onClick(activity, "Discover_PublisherFollow", "" + followState);
	}
}
