/*
 * A holder with no view of its own, built by passing null to CartHolder.
 */
package com.weltetia.app.mall.shopping.holder;

public class CartYBHolder extends CartHolder {

	protected CartYBHolder() {
		super(null);
	}
}
