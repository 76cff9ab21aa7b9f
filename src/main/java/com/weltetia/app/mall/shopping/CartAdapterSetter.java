/*
 * Binds a prepared expandable-list adapter to the fragment's expandableListView when run, so the
 * binding can be posted as a Runnable and done later.
 */
package com.weltetia.app.mall.shopping;

import com.weltetia.app.mall.shopping.adapter.ShoppingCartExpandableAdapter;

final class CartAdapterSetter implements Runnable {
    final ShoppingCartExpandableAdapter adapter;
    final JDShoppingCartFragment fragment;

    CartAdapterSetter(JDShoppingCartFragment jDShoppingCartFragment, ShoppingCartExpandableAdapter shoppingCartExpandableAdapter) {
        this.fragment = jDShoppingCartFragment;
        this.adapter = shoppingCartExpandableAdapter;
    }

    public final void run() {
        this.fragment.expandableListView.setAdapter(this.adapter);
    }
}
