/*
 * Sets the cart RecyclerView's adapter when run executes, so it can be posted to the UI thread.
 */
package com.weltetia.app.mall.shopping;

import com.weltetia.app.mall.shopping.adapter.CartRecycleAdapter;

/**
 * 在 UI 线程给购物车列表设置适配器。
 */
final class SetAdapterRunnable implements Runnable {

    final JDShoppingCartFragment fragment;
    final CartRecycleAdapter adapter;

    SetAdapterRunnable(JDShoppingCartFragment fragment, CartRecycleAdapter adapter) {
        this.fragment = fragment;
        this.adapter = adapter;
    }

    @Override
    public void run() {
        fragment.cartRecyclerView.setAdapter(adapter);
    }
}
