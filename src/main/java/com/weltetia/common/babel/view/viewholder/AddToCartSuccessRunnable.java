/*
 * Shows a centred success toast in the click listener's activity; AddToCartListener posts it only
 * when the add-to-cart result code is 0.
 */
package com.weltetia.common.babel.view.viewholder;

import com.weltetia.jdsdk.widget.ToastUtils;

class AddToCartSuccessRunnable implements Runnable {
        final AddToCartClickListener clickListener;

        AddToCartSuccessRunnable(AddToCartClickListener clickListener) {
            this.clickListener = clickListener;
        }

        @Override
        public void run() {
            ToastUtils.showToastInCenter(clickListener.context, (byte) 2, "加入购物车成功", 0);
        }

}
