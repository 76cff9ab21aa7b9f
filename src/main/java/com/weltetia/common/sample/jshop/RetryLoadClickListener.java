/*
 * Retries loading the activity's products when the no-data view is tapped.
 */
package com.weltetia.common.sample.jshop;

import android.view.View;

final class RetryLoadClickListener implements View.OnClickListener {
    final JShopDynamicMoreProductsActivity activity;

    RetryLoadClickListener(JShopDynamicMoreProductsActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        // The tapped view is disabled so repeated taps cannot start extra reloads; this listener
        // never enables it again.
        view.setEnabled(false);
        activity.mNoDataView.setVisibility(View.GONE);
        activity.reloadProducts();
    }
}
