/*
 * Forwards an item click to the fragment's selectTab and passes the clicked id unchanged as the
 * tab to select.
 */
package com.weltetia.common.sample.jshop.fragment;

import com.weltetia.common.sample.jshop.ItemClickCallback;

class ItemClickAdapter implements ItemClickCallback {
    final JShopGoodShopFragment fragment;

    ItemClickAdapter(JShopGoodShopFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onItemClick(int id) {
        this.fragment.selectTab(id);
    }
}
