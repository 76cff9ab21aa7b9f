/*
 * Decline button of the exit dialog: it logs the click and dismisses the dialog, leaving downloads
 * and the activity running.
 */
package com.weltetia.app.mall.font;

import android.view.View;

final class QuitCancelClickListener implements View.OnClickListener {
	final FontSettingActivity activity;
	
	QuitCancelClickListener(FontSettingActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public final void onClick(View v) {
		activity.onClickEvent("MoreOptionFont_Quit_No");
		activity.exitDialog.dismiss();
	}
	
}
