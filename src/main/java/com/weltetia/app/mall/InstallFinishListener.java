/*
 * Dialog button handler that finishes the install activity whichever button was pressed.
 */
package com.weltetia.app.mall;

import android.content.DialogInterface;

class InstallFinishListener implements DialogInterface.OnClickListener {
	final InstallApkActivity installActivity;

	InstallFinishListener(InstallApkActivity installActivity) {
		this.installActivity = installActivity;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		installActivity.finish();
	}
}
