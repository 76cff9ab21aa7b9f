/*
 * Plus-button handler for a single SKU. After a 500 fast-click guard, it hands the count view,
 * both buttons, lowestBuy and maxNum to the owner: changeEditNum in edit mode, changeNum
 * otherwise.
 */
package com.weltetia.app.mall.shopping;

import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

final class SingleSkuIncreaseListener implements View.OnClickListener {
	final SingleSkuView owner;
	final TextView numView;
	final ImageButton plusButton;
	final ImageButton minusButton;
	final int lowestBuy;
	final int maxNum;

	SingleSkuIncreaseListener(SingleSkuView owner, TextView numView,
							  ImageButton plusButton, ImageButton minusButton, int lowestBuy, int maxNum) {
		this.owner = owner;
		this.numView = numView;
		this.plusButton = plusButton;
		this.minusButton = minusButton;
		this.lowestBuy = lowestBuy;
		this.maxNum = maxNum;
	}

	@Override
	public final void onClick(View v) {
		if (!owner.isFastClick(500)) {
			if (owner.editMode) {
				// Only the final argument differs from the decrease listener, 100 here against 101
				// there, so that value alone tells the two calls apart in the owner's methods.
				owner.changeEditNum(numView, plusButton, minusButton, lowestBuy, maxNum, null, owner.sku, 1, 100);
			} else {
				owner.changeNum(numView, plusButton, minusButton, lowestBuy, maxNum, null, owner.sku, 1, 100);
			}
		}
	}
}
