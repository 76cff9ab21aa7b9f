package com.weltetia.app.mall.settlement.view.activity;

import android.view.View;

/**
 * The failure page's retry: asks again for the addresses near the last point.
 */
final class MyCarAddLeftClick implements View.OnClickListener {
    final LocationPickerActivity activity;

    MyCarAddLeftClick(LocationPickerActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        activity.requestRegionByLatLng(activity.lastLatLng);
    }
}
