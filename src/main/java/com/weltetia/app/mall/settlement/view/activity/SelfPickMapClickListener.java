/*
 * Opens the map view from the self-pick shipment list, then logs a click event with a fixed event
 * id and page id.
 */
package com.weltetia.app.mall.settlement.view.activity;

import android.view.View;

class SelfPickMapClickListener implements View.OnClickListener {
    final SelfPickShipmentListActivity activity;

    SelfPickMapClickListener(SelfPickShipmentListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.openMap();
        activity.onClickEventWithPageId("ShipPaytype_Map", "NeworderSelfPickAddressList");
    }
}
