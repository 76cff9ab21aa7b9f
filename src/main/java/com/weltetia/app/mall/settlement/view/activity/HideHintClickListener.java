/*
 * On click, hides fillOrderBlankView and asks addressRequester for the address list again through
 * the activity's addressCallback. ShowHintRunnable makes the view visible again.
 */
package com.weltetia.app.mall.settlement.view.activity;

import android.view.View;

final class HideHintClickListener implements View.OnClickListener {
    final EditOrderAddressListActivity activity;

    HideHintClickListener(EditOrderAddressListActivity editOrderAddressListActivity) {
        activity = editOrderAddressListActivity;
    }

    public final void onClick(View view) {
        // The hint bar is hidden before the addresses are reloaded.
        activity.fillOrderBlankView.setVisibility(View.GONE);
        activity.addressRequester.queryAddress(activity.addressCallback);
    }
}
