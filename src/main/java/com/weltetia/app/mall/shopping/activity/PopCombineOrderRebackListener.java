/*
 * Closes the PopCombineOrderActivity given at construction when an attached view is clicked.
 */
package com.weltetia.app.mall.shopping.activity;

import android.view.View;

final class PopCombineOrderRebackListener implements View.OnClickListener {
    final com.weltetia.app.mall.shopping.activity.PopCombineOrderActivity activity;

    PopCombineOrderRebackListener(final com.weltetia.app.mall.shopping.activity.PopCombineOrderActivity popCombineOrderActivity) {
        activity = popCombineOrderActivity;
    }

    @Override
    public final void onClick(final View unused) {
        // The view argument is unused, so any view using this listener closes this same activity.
        activity.finish();
    }
}
