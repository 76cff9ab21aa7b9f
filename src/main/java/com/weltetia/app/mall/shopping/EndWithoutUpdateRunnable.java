/*
 * Ends a request whose cart came back unchanged: it runs EndWithoutOtherRunnable inline on the
 * current thread, then toasts the response's result message.
 */
package com.weltetia.app.mall.shopping;

import android.text.TextUtils;
import com.weltetia.common.entity.cart.CartResponse;

/**
 * 返回的购物车没有变化：结束下拉刷新，有提示时提示。
 */
final class EndWithoutUpdateRunnable implements Runnable {

    final JDShoppingCartFragment fragment;
    final int emptyState;
    final CartResponse response;

    EndWithoutUpdateRunnable(JDShoppingCartFragment fragment, int emptyState, CartResponse response) {
        this.fragment = fragment;
        this.emptyState = emptyState;
        this.response = response;
    }

    @Override
    public void run() {
        new EndWithoutOtherRunnable(fragment).run();
        // No toast is shown when the response is null or its message is null or empty.
        if (response != null && !TextUtils.isEmpty(response.getResultMsg())) {
            fragment.showToast(response.getResultMsg());
        }
    }
}
