/*
 * Reload button handler: it requests the good-shop data again for the fragment's currentCid,
 * passing -1 and false as the other arguments.
 */
package com.weltetia.common.sample.jshop.fragment;

import android.view.View;

class GoodShopReloadClickListener implements View.OnClickListener {

    final JShopGoodShopFragment fragment;

    GoodShopReloadClickListener(JShopGoodShopFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View arg0) {
        fragment.requestGoodShop(fragment.currentCid, -1, false);
    }

}
