/*
 * Shows the same resource-based add-to-cart failure toast as the error case; AddToCartListener
 * posts it when a cart response carries a result code other than 0 or 1.
 */
package com.weltetia.app.mall.videolive.view.widget;

import com.weltetia.app.mall.R;
import com.weltetia.jdsdk.widget.ToastUtils;

class AddCartUnknownResultToast implements Runnable {
	
	final AddToCartListener addCartListener;
	
	AddCartUnknownResultToast(AddToCartListener addCartListener) {
		this.addCartListener = addCartListener;
	}
	
	@Override
    public void run() {
        ToastUtils.showToastInCenter(addCartListener.buyButton.getContext(),
        		(byte) 1,
        		addCartListener.buyButton.getContext().getResources().getString(R.string.video_pw_add_cart_fail),
        		0);
    }
}
