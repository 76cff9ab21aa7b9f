/*
 * Listener for the cart sync started by CommonMFragment$AndroidNavi$3. Only onEnd acts: it reads
 * the cart count and hands it to the UI thread through CommonMFragment$AndroidNavi$3$1$1, which
 * updates the holder.
 */
package com.weltetia.app.mall;

import com.weltetia.common.controller.ShoppingBaseController;
import com.weltetia.common.entity.cart.CartResponse;

class CommonMFragment$AndroidNavi$3$1 implements ShoppingBaseController.ShoppingListener {
    final CommonMFragment$AndroidNavi$3 this$2;

    CommonMFragment$AndroidNavi$3$1(CommonMFragment$AndroidNavi$3 outer) {
        this.this$2 = outer;
    }

    @Override
    public void onReady() {
    }

    @Override
    public void onError(String error) {
    }

    @Override
    public void onEnd(CartResponse cartResponse) {
        // A response without info is ignored, so the displayed count stays as it is.
        if (cartResponse.getInfo() != null) {
            int count = cartResponse.getInfo().getNum();
            // The fragment may have been detached by the time the sync ends; if there is no
            // activity, the count is dropped.
            if (this.this$2.this$1.this$0.getActivity() != null) {
                this.this$2.this$1.this$0.getActivity().runOnUiThread(new CommonMFragment$AndroidNavi$3$1$1(this, count));
            }
        }
    }
}
