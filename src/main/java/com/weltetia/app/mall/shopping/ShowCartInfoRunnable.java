/*
 * Carries a cart response, an adapter and a refresh flag, so that updateCartAdapter can be run
 * later with the values captured at construction, such as when this runnable is posted.
 */
package com.weltetia.app.mall.shopping;

import com.weltetia.app.mall.shopping.adapter.CartRecycleAdapter;
import com.weltetia.common.entity.cart.CartResponseInfo;

class ShowCartInfoRunnable implements Runnable {
    final JDShoppingCartFragment fragment;
    final CartResponseInfo responseInfo;
    final CartRecycleAdapter presenterCallback;
    final boolean refresh;

    ShowCartInfoRunnable(JDShoppingCartFragment cartFragment, CartResponseInfo info, CartRecycleAdapter adapter, boolean flag) {
        fragment = cartFragment;
        responseInfo = info;
        presenterCallback = adapter;
        refresh = flag;
    }

    public void run() {
        fragment.updateCartAdapter(responseInfo, presenterCallback, refresh);
    }
}
