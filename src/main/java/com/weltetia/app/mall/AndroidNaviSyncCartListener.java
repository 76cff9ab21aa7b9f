/*
 * Receives the result of the cart sync that AndroidNaviSyncCartRunnable starts without a response.
 * When the response carries info, it posts the item count to the hosting activity's UI thread for
 * display. The ready and error callbacks do nothing.
 */
package com.weltetia.app.mall;

import com.weltetia.common.controller.ShoppingBaseController;
import com.weltetia.common.entity.cart.CartResponse;

class AndroidNaviSyncCartListener implements ShoppingBaseController.ShoppingListener {

    final AndroidNaviSyncCartRunnable syncCart;

    AndroidNaviSyncCartListener(AndroidNaviSyncCartRunnable syncCart) {
        this.syncCart = syncCart;
    }

    @Override
    public void onReady() {
    }

    @Override
    public void onError(String error) {
    }

    @Override
    public void onEnd(CartResponse cartResponse) {
        if (cartResponse.getInfo() != null) {
            int num = cartResponse.getInfo().num;
            // A fragment with no activity has no UI thread to post to, so the count is dropped.
            if (syncCart.navi.fragment.getActivity() != null) {
                syncCart.navi.fragment.getActivity().runOnUiThread(new AndroidNaviCartCountRunnable(this, num));
            }
        }
    }
}
