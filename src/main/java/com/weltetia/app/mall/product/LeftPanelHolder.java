package com.weltetia.app.mall.product;

import android.view.View;

import com.weltetia.common.entity.ProductDetailEntity$SkuColorSizeSpec;

import com.weltetia.app.mall.R;

/**
 * The panel that the drawer shows on the left (type 1): its own bottom bar, the chosen spec and
 * count, open while the drawer shows it.
 */
final class LeftPanelHolder {
    final ProductDetailActivity activity;
    final View rootView;
    final BottomBarHolder contentHolder;
    boolean isOpen;

    LeftPanelHolder(ProductDetailActivity activity, View view) {
        this.activity = activity;
        this.rootView = view;
        this.contentHolder = new BottomBarHolder(activity, view.findViewById(R.id.bottom_bar), true);
    }

    /**
     * The spec chosen for the product showing, or "" when it has none.
     */
    final String getSelectedText() {
        ProductDetailEntity$SkuColorSizeSpec spec = activity.detailEntity.skuSpec;
        if (spec == null || spec.showMap == null) {
            return "";
        }
        ProductDetailEntity$SkuColorSizeSpec.Item item = spec.showMap.get(String.valueOf(activity.productId));
        return item == null || item.showValue == null ? "" : item.showValue;
    }

    final int getBuyCount() {
        return activity.detailEntity.number;
    }
}
