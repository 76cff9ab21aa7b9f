/*
 * Dialog button that logs ShopCheckIn_ToUseIt with useItParam and tells the fragment the dialog
 * closed. It then calls toUseIt with the fragment's shopId and venderId and dismisses the dialog.
 */
package com.weltetia.common.sample.jshop.fragment;

import android.view.View;

import com.weltetia.common.ui.JDCheckDialog;
import com.weltetia.jdsdk.mta.JDMtaUtils;

class UseItemClickListener implements View.OnClickListener {
	final JShopSignFragment fragment;
	final JDCheckDialog dialog;

	UseItemClickListener(JShopSignFragment fragment, JDCheckDialog dialog) {
		this.fragment = fragment;
		this.dialog = dialog;
	}

	@Override
	public void onClick(View v) {
		JDMtaUtils.sendCommonData(fragment.thisActivity, "ShopCheckIn_ToUseIt", String.valueOf(fragment.useItParam), "", fragment.thisActivity, fragment.shopId, "", "", "ShopCheckIn_ShopCheckInMain", fragment.shopId);
		fragment.onDialogClosed(dialog);
		// Both ids are read from the fragment at click time, not when the listener was built.
		fragment.toUseIt(fragment.shopId, fragment.venderId);
		dialog.dismiss();
	}
}
