/*
 * Click handler that closes the settings activity's confirmDialog, whichever view was clicked, and
 * does nothing else.
 */
package com.weltetia.app.mall.messagecenter.view.activity;

import android.view.View;

class SettingDismissListener implements View.OnClickListener {

	final MessageCenterSettingActivity activity;

	SettingDismissListener(MessageCenterSettingActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.confirmDialog.dismiss();
	}

}
