/*
 * Dialog button that adds the prize ware to the cart. It logs ShopCheckIn_ToShopCart with wareId
 * and wareInfo and tells the fragment the dialog closed. It then calls addToCart with the stored
 * wareType and dismisses the dialog.
 */
package com.weltetia.common.sample.jshop.fragment;

import android.view.View;

import com.weltetia.common.ui.JDCheckDialog;
import com.weltetia.corelib.utils.Log;
import com.weltetia.jdsdk.mta.JDMtaUtils;

class ShopCartClickListener implements View.OnClickListener {
	final JShopSignFragment fragment;
	final JDCheckDialog dialog;
	final String wareType;

	ShopCartClickListener(JShopSignFragment fragment, JDCheckDialog dialog, String wareType) {
		this.fragment = fragment;
		this.dialog = dialog;
		this.wareType = wareType;
	}

	@Override
	public void onClick(View v) {
		// Exceptions from logging or onDialogClosed are swallowed (printed only when Log.D) so the
		// cart add still runs; if logging throws, onDialogClosed is skipped.
		try {
			JDMtaUtils.sendCommonData(fragment.thisActivity, "ShopCheckIn_ToShopCart", "专享_"+fragment.wareId+"_"+fragment.wareInfo, "", fragment.thisActivity, fragment.shopId, "", "", "ShopCheckIn_ShopCheckInMain", fragment.shopId);
			fragment.onDialogClosed(dialog);
		}catch (Exception e){
			if (Log.D) {
				e.printStackTrace();
			}
		}
		// wareId is read from the fragment at click time, while wareType was fixed when this
		// listener was built.
		fragment.addToCart(fragment.wareId,wareType);
		dialog.dismiss();
	}
}
