/*
 * Click handler that closes a dialog: it tells the fragment the dialog is closing, logs the same
 * ShopCheckIn_ALaSou event as ALaSouClickListener, then dismisses; unlike that listener it has no
 * scratch card reset.
 */
package com.weltetia.common.sample.jshop.fragment;

import android.view.View;

import com.weltetia.common.ui.JDCheckDialog;
import com.weltetia.jdsdk.mta.JDMtaUtils;

class ALaSouDismissListener implements View.OnClickListener {
	final JShopSignFragment fragment;
	final JDCheckDialog dialog;

	ALaSouDismissListener(JShopSignFragment fragment, JDCheckDialog dialog) {
		this.fragment = fragment;
		this.dialog = dialog;
	}

	@Override
	public void onClick(View v) {
		fragment.onDialogClosed(dialog);
		JDMtaUtils.sendCommonData(fragment.thisActivity, "ShopCheckIn_ALaSou", "", "", fragment.thisActivity, fragment.shopId, "", "", "ShopCheckIn_ShopCheckInMain", fragment.shopId);
		dialog.dismiss();
	}
}
