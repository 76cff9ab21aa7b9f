package com.weltetia.app.mall.personel;

import android.view.View;

import com.weltetia.common.entity.Product;

import java.util.ArrayList;

/**
 * The always-purchase icon of the older order list shows only while the user has wares bought
 * before.
 */
final class OrderLoadListener implements OrderDataLoader.Callback {
    final MyGoodsOrderListActivity activity;

    OrderLoadListener(MyGoodsOrderListActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onLoaded(ArrayList<Product> purchases, ArrayList<Product> recommends) {
        activity.dragImageView.setVisibility(purchases.isEmpty() ? View.GONE : View.VISIBLE);
    }

    @Override
    public final void onFailed() {
        activity.dragImageView.setVisibility(View.GONE);
    }
}
