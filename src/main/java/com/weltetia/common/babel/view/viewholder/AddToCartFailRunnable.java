/*
 * Shows a short failure toast in the click listener's activity; AddToCartListener posts it on an
 * error callback or an unrecognised result code.
 */
package com.weltetia.common.babel.view.viewholder;

import com.weltetia.jdsdk.widget.ToastUtils;

class AddToCartFailRunnable implements Runnable {
        final AddToCartClickListener clickListener;

        AddToCartFailRunnable(AddToCartClickListener clickListener) {
            this.clickListener = clickListener;
        }

        @Override
        public void run() {
            ToastUtils.shortToast(clickListener.context, "加入购物车失败");
        }
    }
