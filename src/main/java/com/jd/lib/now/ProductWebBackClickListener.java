/*
 * Back button handler for the product web screen that sends the click through onBackPressed, so
 * the activity's own back handling applies to it.
 */
package com.jd.lib.now;

import android.view.View;

final class ProductWebBackClickListener implements View.OnClickListener {
    final ProductWebActivity activity;

    ProductWebBackClickListener(ProductWebActivity productWebActivity) {
        this.activity = productWebActivity;
    }

    @Override
    public final void onClick(View v) {
        activity.onBackPressed();
    }
}
