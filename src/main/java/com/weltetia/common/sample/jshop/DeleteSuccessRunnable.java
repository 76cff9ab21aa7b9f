/*
 * Finishes a successful block: it removes the item recorded in the response listener's itemId,
 * then shows the brand-block goodbye toast through the category fragment.
 */
package com.weltetia.common.sample.jshop;

import com.weltetia.app.mall.R;

final class DeleteSuccessRunnable implements Runnable {

	DeleteSuccessRunnable(final BrandDeleteResponseListener param) {
		this.listener = param;
	}

	@Override
	public final void run() {
		final BrandDeleteResponseListener res = this.listener;
		res.adapter.removeItem(res.itemId);
		res.adapter.categoryFragment.showToast((byte) 2,
				res.adapter.activity.getResources().getString(
						R.string.jshop_brand_block_bye), 0);
	}

	final BrandDeleteResponseListener listener;

}
