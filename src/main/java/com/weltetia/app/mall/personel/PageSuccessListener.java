package com.weltetia.app.mall.personel;

import android.view.View;

import com.weltetia.app.mall.R;

/**
 * The first page of the older order list tells whether there is any order: the empty hint shows
 * when there is none.
 */
final class PageSuccessListener implements OrderListHelper.PageSuccessCallback {
    final MyGoodsOrderListActivity activity;

    PageSuccessListener(MyGoodsOrderListActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onPageSuccess(int page, boolean empty) {
        if (page == 1) {
            activity.emptyTipView.setText(activity.getString(R.string.order_list_no_order_hint));
            activity.emptyTipView.setVisibility(empty ? View.VISIBLE : View.GONE);
        }
    }
}
