/*
 * Shows a centered toast saying the item was added to the cart; AddToCartListener posts it to the
 * buy button when the response result code is 0.
 */
package com.weltetia.app.mall.videolive.view.widget;

import com.weltetia.jdsdk.widget.ToastUtils;

class AddCartSuccessToast implements Runnable {
	
	final AddToCartListener addCartListener;
	
	AddCartSuccessToast(AddToCartListener addCartListener){
		this.addCartListener = addCartListener;
	}
	
	@Override
    public void run() {
        ToastUtils.showToastInCenter(addCartListener.buyButton.getContext(),
        		(byte) 2,
        		"加入购物车成功",
        		0);
    }
}
