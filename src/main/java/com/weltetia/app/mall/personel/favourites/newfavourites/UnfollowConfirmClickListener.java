/*
 * On confirm, closes the dialog and then asks the shop fragment to unfollow the shop it was built
 * with, passing the fragment's parentActivity.
 */
package com.weltetia.app.mall.personel.favourites.newfavourites;

import android.view.View;

import com.weltetia.common.ui.JDDialog;

/** The dialog's confirm stops following the shop. */
final class UnfollowConfirmClickListener implements View.OnClickListener {
	final FavoShopFragment fragment;
	final FavoShopItem shop;
	final JDDialog dialog;

	UnfollowConfirmClickListener(FavoShopFragment fragment, FavoShopItem shop, JDDialog dialog) {
		this.fragment = fragment;
		this.shop = shop;
		this.dialog = dialog;
	}

	@Override
	public void onClick(View v) {
		// The dialog is dismissed before the request starts, so it closes even if unfollowShop
		// fails.
		dialog.dismiss();
		fragment.unfollowShop(fragment.parentActivity, shop);
	}
}
