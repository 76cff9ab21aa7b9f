/*
 * On confirm, logs the click with the code from buildSelectionCode(false), then returns the
 * activity's freightRiskList under the "freightRiskList" extra with result code 11 and finishes
 * the activity.
 */
package com.weltetia.app.mall.settlement.changeservice.view;

import android.content.Intent;
import android.view.View;

import java.io.Serializable;

class ConfirmClickListener implements View.OnClickListener {
    final ChangeServiceActivity activity;

    ConfirmClickListener(ChangeServiceActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        String selection = this.activity.buildSelectionCode(false);
        this.activity.onClickEventWithPageId("Neworder_CustomerServiceConfirm", selection, "", "Neworder_ChooseCustomerService");
        Intent intent = new Intent();
        // The cast requires the list's runtime class to be Serializable, or it throws
        // ClassCastException.
        intent.putExtra("freightRiskList",(Serializable)activity.freightRiskList);
        this.activity.setResult(11, intent);
        this.activity.finish();
    }
}
