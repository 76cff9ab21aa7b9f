/*
 * Closes the CombineOrderActivity given at construction when an attached view is clicked.
 */
package com.weltetia.app.mall.shopping.activity;

import android.view.View;

final class CombineOrderBackListener implements View.OnClickListener {
    final com.weltetia.app.mall.shopping.activity.CombineOrderActivity activity;

    CombineOrderBackListener(final com.weltetia.app.mall.shopping.activity.CombineOrderActivity combineOrderActivity) {
        activity = combineOrderActivity;
    }

    @Override
    public final void onClick(final View unused) {
        // The clicked view is ignored, so every view using this listener ends the same activity.
        activity.finish();
    }
}
