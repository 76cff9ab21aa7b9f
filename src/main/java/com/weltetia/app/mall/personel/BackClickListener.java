package com.weltetia.app.mall.personel;

import android.view.View;

/**
 * The older order list's title icon closes it.
 */
final class BackClickListener implements View.OnClickListener {
    final MyGoodsOrderListActivity activity;

    BackClickListener(MyGoodsOrderListActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        activity.finish();
    }
}
