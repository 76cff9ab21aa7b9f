/*
 * Button handler for the location tip dialog. Positive clears the locationTip preference and
 * starts location. Negative sets locationTip to true. Any other button does nothing.
 */
package com.weltetia.common.lbs;

import android.content.DialogInterface;

import com.weltetia.common.ui.DialogController;
import com.weltetia.common.utils.CommonUtil;

/**
 * 消息提示
 * 
 */
class LocationTipDialogListener extends DialogController {

	final LocManager locManager;

	LocationTipDialogListener(LocManager locManager) {
		this.locManager = locManager;
	}

	@Override
	public void onClick(DialogInterface dialog, int buttonId) {
		switch (buttonId) {
		case DialogInterface.BUTTON_POSITIVE:// 打开
			CommonUtil.putBooleanToPreference("locationTip", false);
			locManager.startLocation();
			// Dismisses through the controller's own alertDialog, not the dialog argument.
			this.alertDialog.dismiss();
			break;
		case DialogInterface.BUTTON_NEGATIVE:// 不再提示
			CommonUtil.putBooleanToPreference("locationTip", true);
			dialog.dismiss();
			break;
		default:
			break;
		}
	}

}
