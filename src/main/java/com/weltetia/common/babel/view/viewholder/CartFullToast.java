/*
 * Runnable that shows a toast in the owning listener's activity, using the text of the
 * favo_add_to_cart_full string resource.
 */
package com.weltetia.common.babel.view.viewholder;

import com.weltetia.app.mall.R;
import com.weltetia.jdsdk.widget.ToastUtils;

final class CartFullToast implements Runnable {
	final CartAddClickListener owner;

	CartFullToast(CartAddClickListener listener) {

		owner = listener;
	}

	@Override
	public final void run() {
		// The message is looked up through the activity each time the runnable runs.
		ToastUtils.showToast(owner.context, owner.context.getString(R.string.favo_add_to_cart_full));
	}
}
