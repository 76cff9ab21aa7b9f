/*
 * Handles the confirm button of the delete-shop dialog. After reporting a GoodShop_DeleteConfirm
 * event, it passes a DeleteConfirmRunnable to LoginUser, which shields the shop at the adapter's
 * lastIndex, and then dismisses the dialog.
 */
package com.weltetia.common.sample.jshop;

import android.view.View;

import com.weltetia.app.mall.utils.LoginUser;
import com.weltetia.common.ui.JDDialog;
import com.weltetia.jdsdk.mta.JDMtaUtils;

final class DeleteConfirmClickListener implements
		View.OnClickListener {

	DeleteConfirmClickListener(final DeleteShopClickListener param, final JDDialog mDialog) {
		this.deleteHandler = param;
		this.dialog = mDialog;
	}

	@Override
	public final void onClick(final View v) {
		String shopId = DeleteConfirmClickListener.this.deleteHandler.shop.shopId;
		JDMtaUtils.sendCommonData(deleteHandler.adapter.activity, "GoodShop_DeleteConfirm", "", "", deleteHandler.adapter.activity, shopId, "", "", "Shop_ShopStreet", shopId);
		// The runnable reads lastIndex only when it runs, so it depends on DeleteShopClickListener
		// having stored the tapped row's index.
		LoginUser.getInstance().executeLoginRunnable(deleteHandler.adapter.activity,
						new DeleteConfirmRunnable(DeleteConfirmClickListener.this));
		this.dialog.dismiss();
	}

	final DeleteShopClickListener deleteHandler;
	final JDDialog dialog;
}
