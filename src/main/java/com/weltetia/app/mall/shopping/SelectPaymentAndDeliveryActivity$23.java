/*
 * Handles taps on rows of the pick site dialog. A tap on an available site, or on a row with no
 * item, passes the row position to pickSitesSelectedByNative, marks the row selected, dismisses
 * the dialog and clears oneDialogShowed. Taps on unavailable sites do nothing and leave the dialog
 * open.
 */
package com.weltetia.app.mall.shopping;

import android.app.AlertDialog;
import android.view.View;
import android.widget.AdapterView;

import com.weltetia.common.entity.DeliveryInfo$PickSite;

class SelectPaymentAndDeliveryActivity$23 implements AdapterView.OnItemClickListener {
    final SelectPaymentAndDeliveryActivity this$0;
    final AlertDialog val$dialog;

    SelectPaymentAndDeliveryActivity$23(SelectPaymentAndDeliveryActivity paramSelectPaymentAndDeliveryActivity,
                                        AlertDialog paramAlertDialog) {
        this.this$0 = paramSelectPaymentAndDeliveryActivity;
        this.val$dialog = paramAlertDialog;
    }

    public void onItemClick(AdapterView<?> paramAdapterView, View paramView, int paramInt, long paramLong) {
        DeliveryInfo$PickSite localPickSite = (DeliveryInfo$PickSite)
                paramAdapterView.getItemAtPosition(paramInt);
        if ((localPickSite == null) || (localPickSite.isAvailable())) {
            this.this$0.pickSitesSelectedByNative(paramInt);
            paramView.setSelected(true);
            this.val$dialog.dismiss();
            this.this$0.oneDialogShowed = false;
        }
    }
}
