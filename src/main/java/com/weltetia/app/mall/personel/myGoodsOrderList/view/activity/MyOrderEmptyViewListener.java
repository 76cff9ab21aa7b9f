/*
 * Makes the order list's empty view visible whenever the RefreshListener callback fires; nothing
 * here hides it again.
 */
package com.weltetia.app.mall.personel.myGoodsOrderList.view.activity;

import android.view.View;
import com.weltetia.app.mall.personel.myGoodsOrderList.mvp.view.RefreshListener;

final class MyOrderEmptyViewListener implements RefreshListener {
    final MyOrderListActivity activity;

    MyOrderEmptyViewListener(MyOrderListActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onRefresh() {
        activity.emptyView.setVisibility(View.VISIBLE);
    }
}
