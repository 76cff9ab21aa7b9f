/*
 * After a show-ticket payment succeeds, flags the order list fragment to reload on its next start
 * and re-enables the pay button disabled on tap.
 */
package com.weltetia.common.movie.adapter;

import com.weltetia.common.utils.pay.PaySuccessCallback;

final class ShowPaySucceedListener implements PaySuccessCallback {
	final OrderPayClickListener outerListener;
	ShowPaySucceedListener(OrderPayClickListener listener){
		this.outerListener = listener;
	}

	@Override
	public final void succeed(){
		outerListener.adapter.orderFragment.reloadOnStart = true;
		outerListener.holder.payButton.setEnabled(true);
	}
}
