/*
 * Hides the fragment's category row when the list comes from a coupon batch or an activity id, and
 * shows it in every other case; it runs as a posted task.
 */
package com.weltetia.app.mall.product;

import android.view.View;

final class ButtonVisibilityTask implements Runnable {
    final SearchFilterFragment fragment;

    ButtonVisibilityTask(SearchFilterFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void run() {
        if (fragment.hasCouponBatch || fragment.hasActivityId)
            fragment.categoryItemLayout.setVisibility(View.GONE);
        else
            fragment.categoryItemLayout.setVisibility(View.VISIBLE);
    }
}
