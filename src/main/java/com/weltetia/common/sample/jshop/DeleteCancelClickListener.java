/*
 * Handles the cancel button of the delete-shop dialog. It reports a GoodShop_DeleteCancel event
 * for the shop held by the DeleteShopClickListener that built the dialog, then dismisses the
 * dialog without touching the list.
 */
package com.weltetia.common.sample.jshop;

import android.view.View;

import com.weltetia.common.ui.JDDialog;
import com.weltetia.jdsdk.mta.JDMtaUtils;

final class DeleteCancelClickListener implements
		View.OnClickListener {

	DeleteCancelClickListener(final DeleteShopClickListener param, final JDDialog mDialog) {
		this.handler = param;
		this.dialog = mDialog;
	}

	@Override
	public final void onClick(final View v) {
		String shopId = handler.shop.shopId;
		JDMtaUtils.sendCommonData(handler.adapter.activity, "GoodShop_DeleteCancel", "", "", handler.adapter.activity, shopId, "", "", "Shop_ShopStreet", shopId);
		  this.dialog.dismiss();
	}

	final DeleteShopClickListener handler;
	final JDDialog dialog;
}
