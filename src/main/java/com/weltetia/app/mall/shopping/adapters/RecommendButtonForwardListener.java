/*
 * Turns a tap on the surrounding button layout into a click on the row's add button, so both run
 * the same listener.
 */
package com.weltetia.app.mall.shopping.adapters;

import android.view.View;

class RecommendButtonForwardListener implements View.OnClickListener {

	final CartRecommendAdapter.RecommendViewHolder2 holder;

	RecommendButtonForwardListener(CartRecommendAdapter.RecommendViewHolder2 holder) {
		this.holder = holder;
	}

	@Override
	public void onClick(View v) {
		holder.addButton.performClick();
	}
}
