/*
 * Handles the delete icon on a shop row. It reports a GoodShop_DeleteIcon event, builds a
 * two-button confirmation dialog, wires its right button to DeleteConfirmClickListener and its
 * left button to DeleteCancelClickListener, and shows it. Both listeners reach the shop and the
 * adapter through this instance.
 */
package com.weltetia.common.sample.jshop;

import android.text.TextUtils;
import android.view.View;

import com.weltetia.app.mall.R;
import com.weltetia.common.sample.jshop.Entity.JShopNewShopBean;
import com.weltetia.common.ui.JDDialog;
import com.weltetia.common.ui.JDDialogFactory;
import com.weltetia.jdsdk.mta.JDMtaUtils;

final class DeleteShopClickListener implements
		View.OnClickListener {

	DeleteShopClickListener(final ShopListAdapter param,
			final JShopNewShopBean.NewShop shop) {
		this.adapter = param;
		this.shop = shop;
	}

	@Override
	public final void onClick(final View v) {
		String shopId = this.shop.shopId;
		JDMtaUtils.sendCommonData(adapter.activity, "GoodShop_DeleteIcon", "",
				"", adapter.activity, shopId, "", "", "Shop_ShopStreet", shopId);
		// The dialog message is cached on the adapter, so the string resource is loaded only while
		// the cached text is null or empty.
		if (TextUtils.isEmpty(this.adapter.cancelDialogMsg)) {
			this.adapter.cancelDialogMsg = this.adapter.activity
					.getString(R.string.jshop_cancel_dialog_msg);
		}
		final JDDialog dialog = JDDialogFactory.getInstance()
				.createJdDialogWithStyle2(
						this.adapter.activity,
						this.adapter.cancelDialogMsg,
						this.adapter.activity
								.getString(R.string.jshop_cancel_dialog_left),
						this.adapter.activity
								.getString(R.string.jshop_cancel_dialog_right));
		dialog.setOnRightButtonClickListener(new DeleteConfirmClickListener(
				DeleteShopClickListener.this, dialog));
		// This is set before the dialog is shown so that the confirm path, which reads lastIndex
		// later, targets the tapped row.
		this.adapter.lastIndex = (Integer) v.getTag();
		dialog.setOnLeftButtonClickListener(new DeleteCancelClickListener(
				DeleteShopClickListener.this, dialog));
		dialog.show();
	}

	final ShopListAdapter adapter;
	final JShopNewShopBean.NewShop shop;
}
