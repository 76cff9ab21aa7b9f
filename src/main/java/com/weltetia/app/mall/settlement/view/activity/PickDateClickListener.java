/*
 * Opens a PickDatePopup of dates on SelectPaymentAndDeliveryActivity when clicked. The dates given
 * at construction only seed activity.pickDatesList while that list is still null. The activity's
 * pendingSelection flag stops a second popup: it is set once the popup is shown and cleared by
 * PickDateDismissListener or PickDateSelectListener.
 */
package com.weltetia.app.mall.settlement.view.activity;

import android.view.Gravity;
import android.view.View;

import com.weltetia.app.mall.R;
import com.weltetia.app.mall.utils.ui.view.PickDatePopup;

import java.util.List;

final class PickDateClickListener implements View.OnClickListener {
    final SelectPaymentAndDeliveryActivity activity;
    final List dates;

    PickDateClickListener(SelectPaymentAndDeliveryActivity activity, List dates) {
        this.activity = activity;
        this.dates = dates;
    }

    @Override
    public final void onClick(View v) {
        activity.onClickEventWithPageId("ShipPaytype_ShipDate",
                "Neworder_PayAndShipWay");
        // An existing list is kept, so this listener's dates are ignored once any list is present.
        if (activity.pickDatesList == null) {
            activity.pickDatesList = dates;
        }
        if (activity.pickDatesList != null && !activity.pendingSelection) {
            PickDatePopup pick = new PickDatePopup(
                    activity,
                    activity.pickDatesList,
                    activity.getString(R.string.self_pick_data),
                    new PickDateSelectListener(PickDateClickListener.this));
            pick.showAtLocation(
                    activity.findViewById(R.id.payment_and_delivery_title), Gravity.BOTTOM,
                    0, 0);
            // It is set after showAtLocation, and while it is true further clicks open nothing.
            activity.pendingSelection = true;
            pick.setOnDismissListener(new PickDateDismissListener(PickDateClickListener.this));
        }
    }
}
