/*
 * Dialog button handler that logs ShopCheckIn_GoLookMore with the parameter "2" and resets the
 * scratch card when signType is 0. It then tells the fragment the dialog closed and dismisses it.
 */
package com.weltetia.common.sample.jshop.fragment;

import android.view.View;

import com.weltetia.common.ui.JDCheckDialog;
import com.weltetia.jdsdk.mta.JDMtaUtils;

class LookMoreTwoListener implements View.OnClickListener {
	final JShopSignFragment fragment;
	final JDCheckDialog dialog;

	LookMoreTwoListener(JShopSignFragment fragment, JDCheckDialog dialog) {
		this.fragment = fragment;
		this.dialog = dialog;
	}

	@Override
	public void onClick(View v) {
		JDMtaUtils.sendCommonData(fragment.thisActivity, "ShopCheckIn_GoLookMore", String.valueOf(2), "", fragment.thisActivity, fragment.shopId, "", "", "ShopCheckIn_ShopCheckInMain", fragment.shopId);
		// The reset happens only for signType 0; other types leave the card untouched.
		if (fragment.signType == 0) {
			fragment.resetScratchCard();
		}
		fragment.onDialogClosed(dialog);
		dialog.dismiss();
	}
}
