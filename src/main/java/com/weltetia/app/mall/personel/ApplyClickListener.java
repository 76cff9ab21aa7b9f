package com.weltetia.app.mall.personel;

import android.view.View;

/**
 * Opens the order filter page, which marks the list's own order type.
 */
final class ApplyClickListener implements View.OnClickListener {
    final MyGoodsOrderListActivity activity;

    ApplyClickListener(MyGoodsOrderListActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        MyGoodsOrderFilterActivity.start(activity, activity.orderType);
    }
}
