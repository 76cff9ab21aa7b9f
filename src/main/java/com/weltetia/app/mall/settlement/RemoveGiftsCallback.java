/*
 * Receives the gift-removal result for an OutOfStockHandler. Success closes the handler's dialog
 * and then calls its RemoveCallback if one is set. Failure is only logged and leaves the dialog
 * open.
 */
package com.weltetia.app.mall.settlement;

import com.weltetia.app.mall.gift.GiftShoppingRequest;
import com.weltetia.corelib.utils.Log;

class RemoveGiftsCallback implements GiftShoppingRequest.GiftShoppingCallback {
	
	final OutOfStockHandler handler;
	
	RemoveGiftsCallback(OutOfStockHandler handler) {
		this.handler = handler;
	}
	
	@Override
	public void onSuccess() {
		if (Log.D) {
			Log.d(handler.TAG, "removeGifts-->onSuccess");
		}
		handler.dismissDialog();
		if (handler.callback != null) {
			handler.callback.onFinished();
		}
	}

	@Override
	public void onFailure() {
		if (Log.D) {
			Log.d(handler.TAG, "removeGifts-->onFail");
		}
	}
}
