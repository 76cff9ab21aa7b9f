/*
 * Shows a toast built from the favo_add_to_cart_full string resource in the click listener's
 * activity; AddToCartListener posts it only when the add-to-cart result code is 1.
 */
package com.weltetia.common.babel.view.viewholder;

import com.weltetia.app.mall.R;
import com.weltetia.jdsdk.widget.ToastUtils;

class CartFullRunnable implements Runnable {
        final AddToCartClickListener clickListener;

        CartFullRunnable(AddToCartClickListener clickListener) {
            this.clickListener = clickListener;
        }

        @Override
        public void run() {
            ToastUtils.showToast(clickListener.context, clickListener.context.getString(R.string.favo_add_to_cart_full));
        }
    }
