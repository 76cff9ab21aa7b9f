/*
 * Shows a centered toast with the add-to-cart failure text from string resources, using the buy
 * button's context; AddToCartListener posts it to that button when its onError callback fires.
 */
package com.weltetia.app.mall.videolive.view.widget;

import com.weltetia.app.mall.R;
import com.weltetia.jdsdk.widget.ToastUtils;

class AddCartErrorToast implements Runnable {
	
	final AddToCartListener addCartListener;
	
	AddCartErrorToast(AddToCartListener addCartListener){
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
