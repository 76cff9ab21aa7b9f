/*
 * Takes a load of the always-purchase screen: purchases go to the list fragment, recommendations
 * go to the recommend fragment, and the pull-to-refresh is then ended.
 */
package com.weltetia.app.mall.personel;

import com.weltetia.common.entity.Product;

import java.util.ArrayList;

/**
 * Fills the screen's two fragments from a load and ends the pull-to-refresh.
 */
final class RefreshCallback implements OrderDataLoader.Callback {
    final MyAlwaysPurchaseListActivity activity;

    RefreshCallback(MyAlwaysPurchaseListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onLoaded(ArrayList<Product> purchases, ArrayList<Product> recommends) {
        activity.listFragment.updateData(purchases);
        activity.recommendFragment.updateData(recommends);
        activity.refreshView.onRefreshComplete();
    }

    @Override
    public void onFailed() {
        // A failed load leaves both fragments as they were and only ends the refresh.
        activity.refreshView.onRefreshComplete();
    }
}
