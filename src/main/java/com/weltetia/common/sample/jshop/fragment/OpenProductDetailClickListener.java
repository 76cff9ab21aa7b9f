/*
 * Opens the product detail page for the fragment's wareId when clicked.
 */
package com.weltetia.common.sample.jshop.fragment;

import android.text.TextUtils;
import android.view.View;

import com.weltetia.app.mall.utils.ProductNavigator;
import com.weltetia.corelib.utils.Log;

final class OpenProductDetailClickListener implements View.OnClickListener {

    final JShopSignFragment signFragment;

    OpenProductDetailClickListener(JShopSignFragment signFragment) {
        this.signFragment = signFragment;
    }

    @Override
    public final void onClick(View view) {
        Log.d("JShopSignFragment", "start product detail");
        // A null or empty wareId makes the click do nothing. A non-numeric one, for example "abc",
        // throws NumberFormatException, which the catch prints and swallows.
        if (!TextUtils.isEmpty(signFragment.wareId)) {
            try {
                long wareId = Long.parseLong(signFragment.wareId);
                ProductNavigator.openProductDetail(signFragment.mActivity, wareId, "", null);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }
}
