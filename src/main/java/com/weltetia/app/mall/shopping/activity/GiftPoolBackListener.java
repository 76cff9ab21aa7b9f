/*
 * Click handler that passes the GiftPoolActivity given at construction to that activity's static
 * access$4300 method on each click.
 */
package com.weltetia.app.mall.shopping.activity;

import android.view.View;

final class GiftPoolBackListener implements View.OnClickListener {
    final com.weltetia.app.mall.shopping.activity.GiftPoolActivity activity;

    GiftPoolBackListener(final com.weltetia.app.mall.shopping.activity.GiftPoolActivity giftPoolActivity) {
        activity = giftPoolActivity;
    }

    @Override
    public final void onClick(final View unused) {
        // The clicked view itself plays no part in what happens.
        GiftPoolActivity.access$4300(activity);
    }
}
