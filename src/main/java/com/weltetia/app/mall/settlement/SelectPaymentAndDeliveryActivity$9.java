/*
 * Click listener that opens the self-pick date wheel dialog. It logs the click event and falls
 * back to the captured pickDateList when the activity has no date list. It opens a WheelDialog
 * only when a list exists and oneDialogShowed is false, then sets that flag. The selection and
 * dismiss callbacks clear the flag again.
 */
package com.weltetia.app.mall.settlement;

import android.view.View;

import com.weltetia.app.mall.R;
import com.weltetia.app.mall.utils.ui.view.WheelDialog;

import java.util.List;

class SelectPaymentAndDeliveryActivity$9 implements View.OnClickListener {
    final SelectPaymentAndDeliveryActivity activity;
    final List pickDateList;

    SelectPaymentAndDeliveryActivity$9(SelectPaymentAndDeliveryActivity selectPaymentAndDeliveryActivity, List pickDateList) {
        this.activity = selectPaymentAndDeliveryActivity;
        this.pickDateList = pickDateList;
    }

    @Override
    public void onClick(View view) {
        this.activity.onClickEventWithPageId("ShipPaytype_ShipDate", "Neworder_PayAndShipWay");
        if (this.activity.mPickDatesList == null) {
            this.activity.mPickDatesList = this.pickDateList;
        }
        if (this.activity.mPickDatesList != null && !this.activity.oneDialogShowed) {
            WheelDialog wheelDialog = new WheelDialog(this.activity, this.activity.mPickDatesList, "selfPick", this.activity.getString(R.string.self_pick_data), new SelectPaymentAndDeliveryActivity$9$1(this));
            // Gravity 80 is Gravity.BOTTOM, placed in the title view's window with zero offsets.
            wheelDialog.showAtLocation(this.activity.findViewById(R.id.payment_and_delivery_title), 80, 0, 0);
            this.activity.oneDialogShowed = true;
            wheelDialog.setOnDismissListener(new SelectPaymentAndDeliveryActivity$9$2(this));
        }
    }
}
