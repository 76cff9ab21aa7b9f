/*
 * Returns the second hot game to the caller by finishing the activity with its brand name and its
 * brand id converted to a string.
 */
package com.weltetia.common.phonecharge.game;

import android.view.View;

import com.weltetia.common.phonecharge.model.GameProduct;

final class SecondHotProductClickListener implements View.OnClickListener {
    private final GameListSelectActivity activity;

    SecondHotProductClickListener(GameListSelectActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // Index 1 requires at least two hot products; a shorter list throws
        // IndexOutOfBoundsException.
        final GameProduct product = activity.hotProducts.get(1);
        String brandName = product.brandName;
        activity.finishWithResult(product.brandName, String.valueOf(product.brandId));
    }

}
