/*
 * Toggles the shop's concern state by calling concernShop on concernButton with the negation of
 * isConcerned, so false turns into a request for true.
 */
package com.weltetia.common.sample.jshop.fragment;

final class IndependentLoginRunnable implements Runnable {
	final IndependentLoginClickListener owner;
	
	IndependentLoginRunnable(IndependentLoginClickListener owner){
		this.owner=owner;
	}
	
	@Override
	public final void run() {
		owner.fragment.concernShop(owner.fragment.concernButton, !owner.fragment.isConcerned);
	}
}
