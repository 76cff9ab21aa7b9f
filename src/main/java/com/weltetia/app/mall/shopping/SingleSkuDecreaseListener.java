/*
 * Minus-button handler for a single SKU. After a 500 fast-click guard, it hands the count view,
 * both buttons, lowestBuy and maxNum to the owner: changeEditNum in edit mode, changeNum
 * otherwise.
 */
package com.weltetia.app.mall.shopping;

import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

final class SingleSkuDecreaseListener implements View.OnClickListener {
	final SingleSkuView owner;
	final TextView numView;
	final ImageButton plusButton;
	final ImageButton minusButton;
	final int lowestBuy;
	final int maxNum;

	SingleSkuDecreaseListener(SingleSkuView owner, TextView numView,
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
				// These calls match the increase listener's except for the last argument, which is
				// 101 here and 100 there; the null and the 1 are passed the same way in both.
				owner.changeEditNum(numView, plusButton, minusButton, lowestBuy, maxNum, null, owner.sku, 1, 101);
			} else {
				owner.changeNum(numView, plusButton, minusButton, lowestBuy, maxNum, null, owner.sku, 1, 101);
			}
		}
	}
}
