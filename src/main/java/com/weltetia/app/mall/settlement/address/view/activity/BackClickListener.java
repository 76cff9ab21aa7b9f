package com.weltetia.app.mall.settlement.address.view.activity;

import android.view.View;

/**
 * The title's back arrow: hands the selected address back, as the back key does, and closes the list.
 */
final class BackClickListener implements View.OnClickListener {
    final EditOrderAddressListActivity activity;

    BackClickListener(EditOrderAddressListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.finishWithSelection();
        activity.finish();
    }
}
