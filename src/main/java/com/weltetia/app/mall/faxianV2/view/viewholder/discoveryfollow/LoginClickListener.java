/*
 * Handles the login button of the signed-out follow header. It posts a follow-login
 * FollowListEvent on the default EventBus, leaving the login flow to subscribers, and then logs a
 * login-click event.
 */
package com.weltetia.app.mall.faxianV2.view.viewholder.discoveryfollow;

import android.view.View;

import com.weltetia.app.mall.faxianV2.model.event.FollowListEvent;
import com.weltetia.jdsdk.mta.JDMtaUtils;

import de.greenrobot.event.EventBus;

class LoginClickListener implements View.OnClickListener{

	final NotLoginedHeaderHolder holder;
	final View view;

	LoginClickListener(NotLoginedHeaderHolder holder, View view) {
		this.holder = holder;
		this.view = view;
	}

	@Override
	public void onClick(View v) {
			EventBus.getDefault().post(new FollowListEvent("TYPE_FOLLOW_LOGIN"));
			
			// The tracking context comes from the view given at construction.
			JDMtaUtils
					.onClick(
							view.getContext(),
							"Discover_FollowLogin",
							view.getContext()
									.getClass().getName());
	}
}
