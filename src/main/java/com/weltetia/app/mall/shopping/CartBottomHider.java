/*
 * Runnable that passes View.GONE to the fragment's setNotificationVisibility, hiding whatever that
 * method controls.
 */
package com.weltetia.app.mall.shopping;

import android.view.View;

class CartBottomHider implements Runnable {
    final JDShoppingCartFragment fragment;

    CartBottomHider(JDShoppingCartFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void run() {
        fragment.setNotificationVisibility(View.GONE);
    }
}
