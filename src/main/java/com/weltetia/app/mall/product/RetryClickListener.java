/*
 * Click handler that hides the activity's error view and reloads the first page, so the user can
 * retry after a failed load.
 */
package com.weltetia.app.mall.product;

import android.view.View;

final class RetryClickListener implements
        View.OnClickListener {
    final MultiSellerActivity activity;

    RetryClickListener(MultiSellerActivity activity) {
        super();
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        activity.errorView.setVisibility(View.GONE);
        activity.loadFirstPage();
    }
}
