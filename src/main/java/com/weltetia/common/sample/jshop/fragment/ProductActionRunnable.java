/*
 * Runnable that performs the product action for the product and activity held by its
 * LoginDialogClickListener, read through that listener when run.
 */
package com.weltetia.common.sample.jshop.fragment;

import com.weltetia.common.sample.jshop.util.ProductActionUtils;

final class ProductActionRunnable implements Runnable {
	final LoginDialogClickListener clickListener;

	ProductActionRunnable(final LoginDialogClickListener clickListener) {
		this.clickListener = clickListener;
	}

	@Override
	public final void run() {
		ProductActionUtils.performAction(clickListener.product,
				clickListener.fragment.mActivity);
	}
}
