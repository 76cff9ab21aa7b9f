/*
 * Handles a tap on the message icon: it ignores repeat clicks, sends an analytics event and hides
 * both badges. It then records the current time as the last read notice for the "message" channel
 * and opens the message center through the login runnable.
 */
package com.weltetia.app.mall.category;

import android.view.View;

import com.weltetia.app.mall.utils.LoginUser;
import com.weltetia.common.login.LoginUserBase;
import com.weltetia.common.message.PersonalMessageManager;
import com.weltetia.jdsdk.mta.JDMtaUtils;

final class MessageClickListener implements View.OnClickListener {
	final JDNewCategoryFragment fragment;

	MessageClickListener(JDNewCategoryFragment fragment) {
		this.fragment = fragment;
	}

	public final void onClick(View view) {
		if (fragment.isRepeatClick()) {
			return;
		} else {
			JDMtaUtils
					.sendCommonData(fragment.thisActivity, "Classification_MyMessage",
							"", "onClick", fragment, "", "", "", "Classification_Main", "");
			fragment.messageRedDot.setVisibility(View.GONE);
			fragment.messageNumView.setVisibility(View.GONE);
			PersonalMessageManager.getInstance(LoginUserBase.getLoginUserName());
			PersonalMessageManager.updateLastReadNotice("message",
					System.currentTimeMillis(), fragment.thisActivity.getHttpGroupWithNPSGroup());
			// The message center is opened through LoginUser.executeLoginRunnable rather than by
			// calling MessageCenterLauncher here.
			Runnable loginCallback = new LoginCallbackRunnable(this);
			LoginUser.getInstance().executeLoginRunnable(fragment.thisActivity, loginCallback);
			return;
		}
	}
}
