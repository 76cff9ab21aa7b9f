/*
 * Retry button handler that asks for the goods of the fragment's current categoryId again through
 * requestCategoryGoods.
 */
package com.weltetia.common.sample.jshop.fragment;

import android.view.View;

class RetryClickListener implements View.OnClickListener {
    final JShopGoodShopCategoryFragment fragment;

    RetryClickListener(JShopGoodShopCategoryFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        this.fragment.requestCategoryGoods(this.fragment.categoryId);
    }
}
