/*
 * Returns the tapped game from the products list to the caller through finishWithResult.
 */
package com.weltetia.common.phonecharge.game;

import android.view.View;
import android.widget.AdapterView;

import com.weltetia.common.phonecharge.model.GameProduct;

final class ProductItemClickListener implements AdapterView.OnItemClickListener {
    private final GameListSelectActivity activity;

    ProductItemClickListener(GameListSelectActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position,
                            long id) {
        final GameProduct product = activity.products.get(position);
        String brandName = product.brandName;
        // Rows whose brandName is a single character or 历史记录 are ignored, so tapping them leaves
        // the screen open.
        if (brandName.length() == 1
                || "历史记录".equals(brandName))
            return;
        activity.finishWithResult(product.brandName, String.valueOf(product.brandId));
    }

}
