/*
 * Dialog button listener holding a fragment and product; a press hands a ProductActionRunnable for
 * that product to LoginUser.executeLoginRunnable with the host activity.
 */
package com.weltetia.common.sample.jshop.fragment;

import android.content.DialogInterface;

import com.weltetia.app.mall.utils.LoginUser;
import com.weltetia.common.entity.Product;

final class LoginDialogClickListener implements DialogInterface.OnClickListener {
	final JshopProductListFrament fragment;
	final Product product;

	LoginDialogClickListener(
			final JshopProductListFrament fragment,
			final Product p) {
		this.fragment = fragment;
		this.product = p;
	}

	@Override
	public final void onClick(final DialogInterface dialog,
			final int which) {
		// The which index is not checked, so every button does the same.
		LoginUser.getInstance().executeLoginRunnable(fragment.mActivity,
				new ProductActionRunnable(this));
	}
}
