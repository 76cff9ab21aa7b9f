/*
 * Makes a tap on a cart row's price area act like a tap on that row's product image by performing
 * a click on the image view.
 */
package com.weltetia.app.mall.shopping;

import android.view.View;

import com.weltetia.corelib.utils.Log;

final class DetailPriceClickListener implements View.OnClickListener {
    final PackSkuView packSkuView;
    final CartItemViewHolder detailHolder;

    DetailPriceClickListener(PackSkuView outerClass, CartItemViewHolder detailHolder) {
        this.packSkuView = outerClass;
        this.detailHolder = detailHolder;
    }

    @Override
    public final void onClick(View v) {
        if (Log.D) {
            Log.d("PackSkuView", " TEST onClick ---> detailPriceLayout : ");
        }
        if (Log.D) {
            Log.d("PackSkuView", " TEST onClick ---> detailPriceLayout exc: ");
        }
        // Whatever the image's click listener does runs here too; the two checks above only write
        // debug logs.
        this.detailHolder.productImage.performClick();
    }
}
