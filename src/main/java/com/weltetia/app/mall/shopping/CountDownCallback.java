/*
 * Connects a cart countdown to one cart item. Each tick copies the day, hour, minute and second
 * parts into a CartCountDrawable and redraws it. When the countdown finishes, a fresh cart load is
 * requested for the item's container.
 */
package com.weltetia.app.mall.shopping;

import com.weltetia.common.entity.cart.CartRequest;
import com.weltetia.corelib.utils.Log;

class CountDownCallback implements CartCountDownUtil.CountDownListener {
    final CartItemBase skuView;
    final CartCountDrawable countDrawable;

    CountDownCallback(CartItemBase skuView, CartCountDrawable cartCountDrawable) {
        this.skuView = skuView;
        this.countDrawable = cartCountDrawable;
    }

    @Override // com.weltetia.app.mall.shopping.CartCountDownUtil.CountDownListener
    public void onTick(long[] jArr) {
        if (Log.D) {
            Log.d("CartItemBase", " onTick ---> dhms[0] : " + jArr[0]);
            Log.d("CartItemBase", " onTick ---> dhms[1] : " + jArr[1]);
            Log.d("CartItemBase", " onTick ---> dhms[2] : " + jArr[2]);
            Log.d("CartItemBase", " onTick ---> dhms[3] : " + jArr[3]);
        }
        CartCountDrawable cartCountDrawable = this.countDrawable;
        cartCountDrawable.days = jArr[0];
        cartCountDrawable.hours = String.valueOf(jArr[1]);
        this.countDrawable.minutes = String.valueOf(jArr[2]);
        this.countDrawable.seconds = String.valueOf(jArr[3]);
        // invalidateSelf makes the drawable redraw with the values just set.
        this.countDrawable.invalidateSelf();
    }

    @Override // com.weltetia.app.mall.shopping.CartCountDownUtil.CountDownListener
    public void onFinish() {
        if (Log.D) {
            Log.d("CartItemBase", " onFinish --->  : ");
        }
        // When isRepeatClick returns true, the finish is ignored and no cart request is sent.
        if (this.skuView.isRepeatClick()) {
            return;
        }
        // The request is marked isEffect true and isNotify false, and its loading view is rooted
        // in the item's container. It is sent with -1 as the last argument, and only when
        // cartOperator is set.
        CartRequest cartRequest = new CartRequest();
        cartRequest.isEffect = true;
        cartRequest.isNotify = false;
        cartRequest.setLoadingViewRoot(this.skuView.getContainer());
        if (this.skuView.cartOperator != null) {
            this.skuView.cartOperator.requestCart(this.skuView.context.getHttpGroupWithNPSGroup(), this.skuView.context, cartRequest, -1);
        }
    }
}
