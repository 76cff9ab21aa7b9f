/*
 * Runnable that installs the given CartExpandableAdapter on the fragment's shoppingListView when
 * run, so the adapter swap can be handed off and executed later.
 */
package com.weltetia.app.mall.shopping;

import com.weltetia.app.mall.shopping.adapters.CartExpandableAdapter;

class AdapterSetter implements Runnable {
    final JDShoppingCartFragment fragment;
    final CartExpandableAdapter adapter;

    AdapterSetter(JDShoppingCartFragment fragment, CartExpandableAdapter adapter) {
        this.fragment = fragment;
        this.adapter = adapter;
    }

    @Override
    public void run() {
        fragment.shoppingListView.setAdapter(adapter);
    }
}
