/*
 * Shows a centered toast with the add-to-cart success text, then calls finishAddToCart on the
 * activity held by the owning PostAddCartSuccessRunnable.
 */
package com.weltetia.common.sample.jshopmember.callback;

import com.weltetia.app.mall.R;
import com.weltetia.jdsdk.widget.ToastUtils;

class AddCartSuccessRunnable implements Runnable {
    final PostAddCartSuccessRunnable owner;

    AddCartSuccessRunnable(PostAddCartSuccessRunnable postaddcartsuccessrunnable) {
        owner = postaddcartsuccessrunnable;
    }

    @Override
    public void run() {
        ToastUtils.showToastInCenter(owner.activity.getApplicationContext(), (byte)2, owner.activity.getString(R.string.jshop_add_cart_success), 0);
        // Called only after the toast has been requested.
        owner.activity.finishAddToCart();
    }
}
