/*
 * Eagerly created singleton holding one CartWareItem. clearState ignores its type argument and
 * sets the item back to null.
 */
package com.weltetia.app.mall.shopping.model.state;

import com.weltetia.app.mall.shopping.model.entity.CartWareItem;
import com.weltetia.cleanmvp.engine.BaseState;

public final class CartItemState extends BaseState {

	private static CartItemState instance = new CartItemState();
	private CartWareItem item;

	public static CartItemState getInstance() {
		return instance;
	}

	@Override
	public void clearState(int type) {
		this.item = null;
	}

	public CartWareItem getItem() {
		return item;
	}

	public void setItem(CartWareItem item) {
		this.item = item;
	}
}
