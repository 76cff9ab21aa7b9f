/*
 * Shows a centered toast with the add-to-cart failure text, using the activity held by the owning
 * PostAddCartFailRunnable.
 */
package com.weltetia.common.sample.jshopmember.callback;

import com.weltetia.app.mall.R;
import com.weltetia.jdsdk.widget.ToastUtils;

class AddCartFailToastRunnable implements Runnable {
    final PostAddCartFailRunnable owner;

    AddCartFailToastRunnable(PostAddCartFailRunnable postaddcartfailrunnable) {
        owner = postaddcartfailrunnable;
    }

    @Override
    public void run() {
        // The application context is used for the toast, while the text is read through the
        // activity.
        ToastUtils.showToastInCenter(owner.activity.getApplicationContext(), (byte)1, owner.activity.getString(R.string.video_pw_add_cart_fail), 0);
    }
}
