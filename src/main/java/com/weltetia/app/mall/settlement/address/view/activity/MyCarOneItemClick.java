package com.weltetia.app.mall.settlement.address.view.activity;

import android.view.View;

/**
 * The title's back arrow: leaves the editor unsaved, with result -1000 as the back key does.
 */
final class MyCarOneItemClick implements View.OnClickListener {
    final NewAddressBaseActivityNew activity;

    MyCarOneItemClick(NewAddressBaseActivityNew activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        activity.hideKeyboard();
        activity.setJDResult(-1000);
        activity.finish();
    }
}
