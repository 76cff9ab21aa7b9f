/*
 * Click handler on the message-list activity that opens the login screen, after marking the
 * activity for refresh and recording a click event.
 */
package com.weltetia.app.mall.messagecenter.view.activity;

import android.content.Intent;
import android.view.View;

import com.weltetia.app.mall.login.LoginActivity;
import com.weltetia.jdsdk.mta.JDMtaUtils;

class LoginClickListener implements View.OnClickListener {

	final MessageCenterShowActivity activity;

	LoginClickListener(MessageCenterShowActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		// Set before the login screen starts, so the flag is already in place when control returns
		// to this activity.
		activity.needRefresh = true;
		JDMtaUtils.onClickWithPageId(activity.getBaseContext(), "MessageCenter_Login",
				activity.getClass().getName(), "MessageCenter_MessageMerge");
		Intent intent = new Intent(activity, LoginActivity.class);
		activity.startActivity(intent);
	}

}
