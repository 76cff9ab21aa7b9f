/*
 * Holds the three views of one recommended item, so RecommendAdapter finds them from the item's
 * tag instead of searching on each bind.
 */
package com.weltetia.app.mall.personel;

import android.view.View;
import android.widget.TextView;

import com.weltetia.app.mall.R;

/**
 * The views of one recommended product in the always-purchase grid.
 */
final class RecommendItemHolder {
    final TextView nameView;
    final TextView priceView;
    final View actionButton;

    RecommendItemHolder(View item) {
        nameView = (TextView) item.findViewById(R.id.always_purchase_product_name);
        priceView = (TextView) item.findViewById(R.id.always_purchase_product_price);
        // The add-to-cart frame, which is hidden again on each bind.
        actionButton = item.findViewById(R.id.always_purchase_addto_cart_frame);
    }
}
