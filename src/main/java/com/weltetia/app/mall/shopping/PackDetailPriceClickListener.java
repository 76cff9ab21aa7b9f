/*
 * Makes a tap on a pack item's price area act as a tap on its product image, by calling
 * performClick on holder.productImage so that image's listener runs.
 */
package com.weltetia.app.mall.shopping;

import android.view.View;

import com.weltetia.corelib.utils.Log;

class PackDetailPriceClickListener implements View.OnClickListener {
    final PackSuitView packView;
    final CartItemViewHolder holder;

    PackDetailPriceClickListener(PackSuitView packSuitView, CartItemViewHolder holder) {
        this.packView = packSuitView;
        this.holder = holder;
    }

    @Override
    public void onClick(View view) {
        if (Log.D) {
            Log.d("PackSkuView", " TEST onClick ---> detailPriceLayout : ");
        }

        holder.productImage.performClick();
    }
}
