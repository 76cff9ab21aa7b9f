/*
 * Shields the shop at the adapter's lastIndex, which DeleteLoginClickListener stored from the
 * tapped view's tag.
 */
package com.weltetia.common.sample.jshop;

final class DeleteLoginRunnable implements Runnable {

	DeleteLoginRunnable(final DeleteLoginClickListener param) {
		this.clickListener = param;
	}

	@Override
	public final void run() {
		final DeleteLoginClickListener res = this.clickListener;
		res.adapter.shieldShop(res.adapter.lastIndex);
	}

	final DeleteLoginClickListener clickListener;

}
