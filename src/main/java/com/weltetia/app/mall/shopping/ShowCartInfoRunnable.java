package com.weltetia.app.mall.shopping;

import com.weltetia.app.mall.shopping.adapters.CartExpandableAdapter;
import com.weltetia.common.entity.cart.CartResponseInfo;

class ShowCartInfoRunnable implements Runnable {
    final JDShoppingCartFragment fragment;
    final CartResponseInfo responseInfo;
    final CartExpandableAdapter presenterCallback;
    final boolean refresh;

    ShowCartInfoRunnable(JDShoppingCartFragment cartFragment, CartResponseInfo info, CartExpandableAdapter adapter, boolean flag) {
        fragment = cartFragment;
        responseInfo = info;
        presenterCallback = adapter;
        refresh = flag;
    }

    public void run() {
        fragment.updateCartAdapter(responseInfo, presenterCallback, refresh);
    }
}
