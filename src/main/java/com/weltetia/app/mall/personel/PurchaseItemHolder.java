/*
 * Looks up the views of one always-purchase row once, so PurchaseListAdapter can keep the holder
 * in the row's tag and reuse it when the row is recycled.
 */
package com.weltetia.app.mall.personel;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.weltetia.app.mall.R;

/**
 * The views of one row of the always-purchase list.
 */
final class PurchaseItemHolder {
    final TextView nameView;
    final TextView priceView;
    final TextView sideLabel;
    final TextView badgeView;
    final View primaryButton;
    final View secondaryButton;
    final LinearLayout promotionContainer;

    /**
     * findViewById returns null for an id that the inflated layout lacks, so the row must come
     * from my_always_purchase_warelist_item.
     */
    PurchaseItemHolder(View row) {
        nameView = (TextView) row.findViewById(R.id.always_purchase_product_name);
        priceView = (TextView) row.findViewById(R.id.always_purchase_product_price);
        sideLabel = (TextView) row.findViewById(R.id.compare_to_last_price);
        badgeView = (TextView) row.findViewById(R.id.have_purchase_num);
        // primaryButton holds the add-to-cart frame and secondaryButton holds the buy-right-now
        // frame of the layout.
        primaryButton = row.findViewById(R.id.always_purchase_addto_cart_frame);
        secondaryButton = row.findViewById(R.id.always_purchase_rightnow_frame);
        promotionContainer = (LinearLayout) row.findViewById(R.id.promotion_container);
    }
}
