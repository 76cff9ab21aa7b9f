package com.weltetia.common.sample;

import android.os.Bundle;
import android.view.View;

/**
 * The title's filter entry opens the right drawer with the filter of the current tab, starting
 * from the tab's chosen category (and, for products, the chosen flags).
 */
class TitleTextClickListener implements View.OnClickListener {

    final JshopFavoListActivity activity;

    TitleTextClickListener(JshopFavoListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        Bundle args = new Bundle();
        args.putInt("fromTab", activity.currentTab);
        if (activity.currentTab == 0) {
            args.putBoolean("bReduce", activity.reduceOnly);
            args.putBoolean("bSale", activity.saleOnly);
            args.putBoolean("bStock", activity.stockOnly);
            args.putString("categoryId", activity.productCategoryId);
        } else {
            args.putString("categoryId", activity.shopCategoryId);
        }
        JshopClassifyFragment fragment = new JshopClassifyFragment();
        fragment.setArguments(args);
        JshopFavoListActivity.replaceDrawerFragment(activity, fragment);
        activity.drawerLayout.openDrawer(activity.drawerView);
    }
}
