/*
 * Makes a tap on a pack item's detail layout act as a tap on its product image, by calling
 * performClick on holder.productImage so that image's own click listener runs.
 */
package com.weltetia.app.mall.shopping;

import android.view.View;

import com.weltetia.corelib.utils.Log;

class PackDetailLayoutClickListener implements View.OnClickListener {
    final PackSuitView packView;
    final CartItemViewHolder holder;

    PackDetailLayoutClickListener(PackSuitView packSuitView, CartItemViewHolder holder) {
        this.packView = packSuitView;
        this.holder = holder;
    }

    @Override
    public void onClick(View v) {
        if (Log.D) {
            Log.d("PackSkuView", " TEST onClick ---> detailLayout : ");
        }
        holder.productImage.performClick();
    }
}
