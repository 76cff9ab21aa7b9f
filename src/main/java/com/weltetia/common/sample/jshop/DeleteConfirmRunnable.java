/*
 * Runs a confirmed deletion by calling shieldShop with the adapter's lastIndex, which it reads at
 * run time through the confirm listener's delete handler.
 */
package com.weltetia.common.sample.jshop;

final class DeleteConfirmRunnable implements Runnable {

	DeleteConfirmRunnable(final DeleteConfirmClickListener param) {
		this.confirmHandler = param;
	}

	@Override
	public final void run() {
		final DeleteConfirmClickListener res = this.confirmHandler;
		res.deleteHandler.adapter.shieldShop(res.deleteHandler.adapter.lastIndex);
	}

	final DeleteConfirmClickListener confirmHandler;
}
