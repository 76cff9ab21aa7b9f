/*
 * Click handler bound to one shop and one row position. A logged-in user goes straight to the
 * adapter's not-recommend dialog. Otherwise the tap is routed through the login helper with a
 * PraiseLoginRunnable.
 */
package com.weltetia.common.sample.jshop.fragment;

import android.view.View;
import android.view.View.OnClickListener;

import com.weltetia.common.login.LoginUserBase;
import com.weltetia.common.login.LoginUserHelper;

final class PraiseClickListener implements OnClickListener{
	final ShopDynamicAdapter2 holder;
	final ShopDynamicInfo shop;
    final int position;

	PraiseClickListener(ShopDynamicAdapter2 holder, ShopDynamicInfo shop, int position){
		this.holder = holder;
		this.shop = shop;
        this.position = position;
	}

	@Override
	public void onClick(View v) {
		if (!LoginUserBase.hasLogin()) {
			// The fragment must be a JShopDynamicFragment for the cast that reaches thisActivity.
			// The runnable passed here reloads data after login; it does not open the dialog.
			LoginUserHelper.getInstance().executeLoginRunnable(((JShopDynamicFragment)holder.holder.fragment).thisActivity,new PraiseLoginRunnable(this));
		} else {
                // position tells the adapter which row to remove once confirmed.
                ShopDynamicAdapter2.showNotRecommendDialog(holder, shop.shopId, position);
		}
	}
}
