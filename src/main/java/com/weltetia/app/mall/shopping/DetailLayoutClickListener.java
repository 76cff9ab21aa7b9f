/*
 * Makes a click on the view it is attached to behave like a click on the holder's productImage by
 * calling performClick on it, so both share the image's handler; a debug line is logged first when
 * Log.D is set.
 */
package com.weltetia.app.mall.shopping;

import android.view.View;

import com.weltetia.corelib.utils.Log;

class DetailLayoutClickListener implements View.OnClickListener {
    final PackSuitView packView;
    final CartItemViewHolder detailHolder;
    DetailLayoutClickListener(PackSuitView packSuitView, CartItemViewHolder detailHolder) {
        this.packView = packSuitView;
        this.detailHolder = detailHolder;
    }
    @Override
    public void onClick(View v) {
        if (Log.D) {
            Log.d("PackSkuView", " TEST onClick ---> detailLayout : ");
        }
        detailHolder.productImage.performClick();
    }
}
