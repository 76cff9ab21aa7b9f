/*
 * Click listener that passes a title-bar back tap to the seller activity's onTitleBack.
 */
package com.weltetia.app.mall.product;

import android.view.View;

final class MultiSellerTitleBackListener implements View.OnClickListener {
	final MultiSellerActivity sellerActivity;

	MultiSellerTitleBackListener(MultiSellerActivity sellerActivity) {
		this.sellerActivity = sellerActivity;
	}

	@Override
	public final void onClick(View v) {
		sellerActivity.onTitleBack();
	}
}
