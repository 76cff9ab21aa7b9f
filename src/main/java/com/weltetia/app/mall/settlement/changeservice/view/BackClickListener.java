/*
 * On back, finishes the activity first and then logs the back click with the code from
 * buildSelectionCode(true); no result is set here.
 */
package com.weltetia.app.mall.settlement.changeservice.view;

import android.view.View;

class BackClickListener implements View.OnClickListener {
    final ChangeServiceActivity activity;

    BackClickListener(ChangeServiceActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        this.activity.finish();
        String selection = this.activity.buildSelectionCode(true);
        activity.onClickEventWithPageId("Neworder_CustomerServiceBack", selection, "", "Neworder_ChooseCustomerService");
    }
}
