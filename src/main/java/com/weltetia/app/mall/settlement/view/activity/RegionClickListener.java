/*
 * Each click posts an AddressDialogTask built for the same address page through that page's post
 * method, rather than opening the picker within the click itself.
 */
package com.weltetia.app.mall.settlement.view.activity;

import android.view.View;

/**
 * Opens the region picker from the region field.
 */
final class RegionClickListener implements View.OnClickListener {
    final NewAddressBaseActivity activity;

    RegionClickListener(NewAddressBaseActivity newAddressBaseActivity) {
        this.activity = newAddressBaseActivity;
    }

    @Override
    public final void onClick(View view) {
        this.activity.post(new AddressDialogTask(this.activity));
    }
}
