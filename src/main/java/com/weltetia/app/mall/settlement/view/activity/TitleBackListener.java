package com.weltetia.app.mall.settlement.view.activity;

import android.view.View;

/**
 * Title back: hands the selected address back, as the back key does, and closes the list.
 */
final class TitleBackListener implements View.OnClickListener {

    final EditOrderAddressListActivity activity;

    TitleBackListener(EditOrderAddressListActivity activity) {
        this.activity = activity;
    }

    public void onClick(View v) {
        EditOrderAddressListActivity.returnSelectedAddress(activity);
        activity.finish();
    }
}
