/*
 * Click handler in the pick-site info window. It calls the activity's callPickSite through the
 * adapter's reference to its activity.
 */
package com.weltetia.app.mall.settlement.view.activity;

import android.view.View;

final class SelfPickClickListener implements View.OnClickListener {
    final SelfMapActivity.PickSiteInfoWindowAdapter adapter;
    SelfPickClickListener(SelfMapActivity.PickSiteInfoWindowAdapter markerInfoAdapter) {
        adapter = markerInfoAdapter;
    }

    @Override
    public final void onClick(View v) {
        adapter.activity.callPickSite();
    }
}
