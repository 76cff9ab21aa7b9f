/*
 * Opens the product detail screen for the fragment's wareId when clicked. A null or empty wareId
 * does nothing, and a non-numeric one fails Long.parseLong and is only logged.
 */
package com.weltetia.common.sample.jshop.fragment;

import android.text.TextUtils;
import android.view.View;

import com.weltetia.app.mall.utils.ProductNavigator;
import com.weltetia.corelib.utils.Log;

class ProductDetailClickListener implements View.OnClickListener {
    final JShopSignFragment signFragment;

    ProductDetailClickListener(JShopSignFragment fragment) {
        this.signFragment = fragment;
    }

    @Override
    public void onClick(View v) {
        Log.d("JShopSignFragment", "start product detail");
        if (!TextUtils.isEmpty(signFragment.wareId)) {
            try {
                // For example, "100123" parses to 100123 and is passed boxed, while "abc" throws
                // NumberFormatException into the catch.
                long wareId = Long.parseLong(signFragment.wareId);
                ProductNavigator.toProductDetail(signFragment.thisActivity, Long.valueOf(wareId), "", null);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }
}
