/*
 * Opens the product detail page for a gift item when its view is clicked, after sending a
 * statistics event with the gift's SKU id and the gift pool view's page parameters.
 */
package com.weltetia.app.mall.shopping.view;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import com.weltetia.app.mall.shopping.CartStatistics;
import com.weltetia.common.deeplinkhelper.DeeplinkProductDetailHelper;
import com.weltetia.common.entity.cart.CartResponseSku;

final class GiftDetailClickListener
        implements View.OnClickListener {

    final GiftPoolView giftPoolView;
    final CartResponseSku gift;

    GiftDetailClickListener(GiftPoolView giftPoolView, CartResponseSku gift
    ) {
        this.giftPoolView = giftPoolView;
        this.gift = gift;
    }


    @Override
    public final void onClick(View v) {
        String skuId = gift.getSkuId();
        // TextUtils.isEmpty is true for both null and "", so a gift without a SKU id does nothing
        // on click.
        if (!TextUtils.isEmpty(skuId)) {
            CartStatistics.sendMtaData(giftPoolView.baseActivity,
                    "3CPresent_Product", skuId, giftPoolView.baseActivity,
                    giftPoolView.pageParams, "3CPresent_Page");

            Bundle bundle = new Bundle();
            // The SKU id must be a decimal number, since Long.parseLong throws
            // NumberFormatException for any other text.
            bundle.putLong("id", Long.parseLong(skuId));
            bundle.putSerializable("source", null);
            DeeplinkProductDetailHelper
                    .startProductDetail(giftPoolView.baseActivity, bundle);
        }
    }
}
