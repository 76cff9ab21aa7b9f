/*
 * Receives the result of the request that GiftAddClickListener sends through
 * GiftCartApi.removeGifts. On success it posts a RemoveGiftRunnable to the activity, and that
 * runnable updates the gift list. A failure changes nothing.
 */
package com.weltetia.app.mall.shoppinggift;

final class AddGiftCallback implements GiftCartApi.GiftOperationCallback {
	final GiftAddClickListener parent;

	AddGiftCallback(GiftAddClickListener parent) {
		this.parent = parent;
	}

	@Override
	public final void onSuccess() {
		parent.activity.post(new RemoveGiftRunnable(this));
	}

	@Override
	public final void onFailure() {
	}
}
