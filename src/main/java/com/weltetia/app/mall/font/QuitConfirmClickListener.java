/*
 * Confirm button of the exit dialog: it calls stopAll on the service, cancels the task at
 * downloadingPosition, logs the click, dismisses the dialog and finishes the activity.
 */
package com.weltetia.app.mall.font;

import android.view.View;

final class QuitConfirmClickListener implements View.OnClickListener {
	final FontSettingActivity activity;
	
	QuitConfirmClickListener(FontSettingActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public final void onClick(View v) {
		if (activity.downloadService != null) {
			activity.downloadService.stopAll();
			// downloadingPosition -1 marks no active download, so no cancel is sent.
			if (activity.downloadingPosition != -1) {
				FontInfo fontInfo = activity.list
						.get(activity.downloadingPosition);
				activity.downloadService.cancelDownload(
						activity.downloadingPosition, fontInfo.fontId + "");
			}
		}
		activity.onClickEvent("MoreOptionFont_Quit_Yes");
		activity.exitDialog.dismiss();
		activity.getThisActivity().finish();
	}
	
}
