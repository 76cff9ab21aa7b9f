/*
 * Click handler on the self-pick address list that opens the map through the activity, then logs a
 * click event under the list's page id.
 */
package com.weltetia.app.mall.settlement.view.activity;

import android.view.View;

final class MapClickListener implements View.OnClickListener {

    final SelfPickShipmentListActivity activity;

    MapClickListener(SelfPickShipmentListActivity selfPickShipmentListActivity) {
        activity = selfPickShipmentListActivity;
    }

    @Override
    public final void onClick(View v) {
        activity.openMap();
        activity.onClickEventWithPageId("ShipPaytype_Map", "NeworderSelfPickAddressList");
    }
}
