package com.weltetia.common.sample;

import android.content.Intent;
import android.view.View;

import com.weltetia.app.mall.MainFrameActivity;
import com.weltetia.common.sample.jshop.JshopBrandListActivity;

/**
 * The empty page's button: with no followed product it goes to the home tab, with no followed
 * shop to the good shops.
 */
class EmptyButtonClickListener implements View.OnClickListener {

    final JshopFavoListActivity activity;

    EmptyButtonClickListener(JshopFavoListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        if (activity.currentTab == 0) {
            Intent intent = new Intent(activity, MainFrameActivity.class);
            intent.putExtra(MainFrameActivity.NAVIGATION_ID, 0);
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
            activity.startActivity(intent);
        } else {
            activity.startActivityInFrame(new Intent(activity, JshopBrandListActivity.class));
        }
    }
}
