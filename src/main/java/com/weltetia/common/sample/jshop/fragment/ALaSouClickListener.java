/*
 * Click handler for a dialog button. It logs a ShopCheckIn_ALaSou event for the fragment's shop
 * and resets the scratch card when signType is 0. It then tells the fragment the dialog closed and
 * dismisses it.
 */
package com.weltetia.common.sample.jshop.fragment;

import android.view.View;

import com.weltetia.common.ui.JDCheckDialog;
import com.weltetia.jdsdk.mta.JDMtaUtils;

/**
 * 阿拉搜
 */
class ALaSouClickListener implements View.OnClickListener {
	final JShopSignFragment fragment;
	final JDCheckDialog dialog;

	ALaSouClickListener(JShopSignFragment fragment, JDCheckDialog dialog) {
		this.fragment = fragment;
		this.dialog = dialog;
	}

	@Override
	public void onClick(View v) {
		JDMtaUtils.sendCommonData(fragment.thisActivity, "ShopCheckIn_ALaSou", "", "", fragment.thisActivity, fragment.shopId, "", "", "ShopCheckIn_ShopCheckInMain", fragment.shopId);
		// Any signType other than 0 skips the card reset and goes straight to closing.
		if (fragment.signType==0) {
			fragment.resetScratchCard();
		}
		fragment.onDialogClosed(dialog);

		dialog.dismiss();
	}
}
