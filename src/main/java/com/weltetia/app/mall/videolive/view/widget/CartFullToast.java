/*
 * Shows a centered toast telling the user the cart is full and to order the chosen items first; it
 * is posted when the cart result code is 1.
 */
package com.weltetia.app.mall.videolive.view.widget;

import com.weltetia.jdsdk.widget.ToastUtils;

class CartFullToast implements Runnable {
	
	final AddToCartListener addCartListener;
	
	CartFullToast(AddToCartListener addCartListener){
		this.addCartListener = addCartListener;
	}
	
	@Override
    public void run() {
        ToastUtils.showToastInCenter(addCartListener.buyButton.getContext(),
        		(byte) 1,
        		"啊哦，购物车塞满了，先把选好的商品下单吧",
        		0);
    }
}
