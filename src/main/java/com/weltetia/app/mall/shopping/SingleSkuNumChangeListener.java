/*
 * Receives a count entered in the quantity dialog for a single SKU and clamps it between 1 and
 * maxNum. It then updates the count text and the plus and minus buttons to match, and applies the
 * count. In edit mode the count goes to setEditNum; otherwise a one-item quantity change is sent
 * through the owner's interactor.
 */
package com.weltetia.app.mall.shopping;

import android.widget.ImageButton;
import android.widget.TextView;

import com.weltetia.app.mall.shopping.dialog.NumInputDialog;
import com.weltetia.common.entity.cart.CartSkuSummary;
import com.weltetia.corelib.utils.Log;

import java.util.ArrayList;

final class SingleSkuNumChangeListener implements NumInputDialog.SimpleCountCallback {
	final SingleSkuView owner;
	final int maxNum;
	final TextView numView;
	final ImageButton plusButton;
	final ImageButton minusButton;

	SingleSkuNumChangeListener(SingleSkuView owner, int maxNum,
							   TextView numView, ImageButton plusButton, ImageButton minusButton) {
		this.owner = owner;
		this.maxNum = maxNum;
		this.numView = numView;
		this.plusButton = plusButton;
		this.minusButton = minusButton;
	}

	@Override
	public final void onCountSelected(int newNum) {
		if (Log.D) {
			Log.d("SingleSkuView", " -->> " + "newNum : " + newNum);
			Log.d("SingleSkuView", " -->> " + "getMaxNum() : " + maxNum);
		}
		// The max check runs first. With maxNum 5 and input 8, the result is 5 with plus off and
		// minus on; a maxNum of 1 turns both buttons off. A maxNum below 1 is kept as the result
		// rather than raised to 1.
		if (newNum >= maxNum) {
			newNum = maxNum;
			numView.setText(String.valueOf(newNum));
			if (maxNum <= 1) {
				SingleSkuView.setButtonsEnabled(plusButton, minusButton, false, false);
			} else {
				SingleSkuView.setButtonsEnabled(plusButton, minusButton, false, true);
			}
		} else if (newNum <= 1) {
			numView.setText("1");
			SingleSkuView.setButtonsEnabled(plusButton, minusButton, true, false);
			newNum = 1;
		} else {
			numView.setText(String.valueOf(newNum));
			SingleSkuView.setButtonsEnabled(plusButton, minusButton, true, true);
		}
		if (owner.editMode) {
			SingleSkuView.setEditNum(null, owner.sku, 1, newNum);
		} else {
			ArrayList<CartSkuSummary> skus = new ArrayList<CartSkuSummary>();
			CartSkuSummary summary = new CartSkuSummary(owner.sku.getSkuId(), Integer.valueOf(newNum));
			skus.add(summary);
			if (null != owner.interactor) {
				owner.interactor.changeSkuNum(owner.context, skus, null, true, owner.getRequestTag());
			}
		}
	}
}
