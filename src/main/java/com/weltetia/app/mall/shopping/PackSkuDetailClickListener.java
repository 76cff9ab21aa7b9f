/*
 * Forwards a tap on the detail area of a pack item to the holder's product image, so tapping
 * either spot runs the same click handling as the image.
 */
package com.weltetia.app.mall.shopping;

import android.view.View;

import com.weltetia.corelib.utils.Log;

final class PackSkuDetailClickListener implements View.OnClickListener {
    final CartItemViewHolder cartItemViewHolder;
    final PackSkuView packSkuView;

    PackSkuDetailClickListener(PackSkuView packSkuView, CartItemViewHolder cartItemViewHolder) {
        this.packSkuView = packSkuView;
        this.cartItemViewHolder = cartItemViewHolder;
    }

    @Override // android.view.View.OnClickListener
    public void onClick(View view) {
        if (Log.D) {
            Log.d("PackSkuView", " TEST onClick ---> detailLayout : ");
        }
        if (Log.D) {
            Log.d("PackSkuView", " TEST onClick ---> detailLayout exc : ");
        }
        // performClick runs the image's own click listener at once, on this thread.
        this.cartItemViewHolder.productImage.performClick();
    }
}
