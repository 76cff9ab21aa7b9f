/*
 * Returns the first hot game to the caller by finishing the activity with its brand name and its
 * brand id converted to a string.
 */
package com.weltetia.common.phonecharge.game;

import android.view.View;

import com.weltetia.common.phonecharge.model.GameProduct;

final class FirstHotProductClickListener implements View.OnClickListener {
    private final GameListSelectActivity activity;

    FirstHotProductClickListener(GameListSelectActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // Index 0 requires a non-empty hot list; an empty list throws IndexOutOfBoundsException.
        final GameProduct product = activity.hotProducts.get(0);
        String brandName = product.brandName;
        activity.finishWithResult(product.brandName, String.valueOf(product.brandId));
    }

}
