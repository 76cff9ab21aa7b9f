/*
 * Finishes the filter activity on any click; the clicked view is not checked, so the listener can
 * be set on more than one view.
 */
package com.weltetia.app.mall.personel;

import android.view.View;

/**
 * The filter page's close button closes it.
 */
final class OrderFilterCloseListener implements View.OnClickListener {
    final MyGoodsOrderFilterActivity activity;

    OrderFilterCloseListener(MyGoodsOrderFilterActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        activity.finish();
    }
}
