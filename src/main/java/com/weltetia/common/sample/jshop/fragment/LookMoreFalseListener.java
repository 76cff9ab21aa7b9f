/*
 * Dialog button handler that tells the fragment the dialog closed, logs ShopCheckIn_GoLookMore
 * with the parameter "false", then calls continueScratch. Unlike the other LookMore listeners it
 * neither resets the card nor dismisses the dialog here.
 */
package com.weltetia.common.sample.jshop.fragment;

import android.view.View;

import com.weltetia.common.ui.JDCheckDialog;
import com.weltetia.jdsdk.mta.JDMtaUtils;

class LookMoreFalseListener implements View.OnClickListener {
	final JShopSignFragment fragment;
	final JDCheckDialog dialog;

	LookMoreFalseListener(JShopSignFragment fragment, JDCheckDialog dialog) {
		this.fragment = fragment;
		this.dialog = dialog;
	}

	@Override
	public void onClick(View v) {
		fragment.onDialogClosed(dialog);
		JDMtaUtils.sendCommonData(fragment.thisActivity, "ShopCheckIn_GoLookMore", String.valueOf(false), "", fragment.thisActivity, fragment.shopId, "", "", "ShopCheckIn_ShopCheckInMain", fragment.shopId);
		fragment.continueScratch();
	}
}
