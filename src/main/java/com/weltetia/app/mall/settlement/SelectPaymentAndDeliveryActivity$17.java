/*
 * Opens the big-goods ship-date wheel over shipDateList when clicked and marks a dialog as
 * showing. It passes installDateList to the selection listener so that a new ship date can rebuild
 * the install choices.
 */
package com.weltetia.app.mall.settlement;

import android.view.View;

import com.weltetia.app.mall.R;
import com.weltetia.app.mall.utils.ui.view.WheelSelectPopupWindow;

import java.util.List;

class SelectPaymentAndDeliveryActivity$17 implements View.OnClickListener {
    final SelectPaymentAndDeliveryActivity activity;
    final List shipDateList;
    final List installDateList;

    SelectPaymentAndDeliveryActivity$17(SelectPaymentAndDeliveryActivity activity, List shipDateList,
            List installDateList) {
        this.activity = activity;
        this.shipDateList = shipDateList;
        this.installDateList = installDateList;
    }

  @Override
  public void onClick(View view) {
      WheelSelectPopupWindow selDateDialog = new WheelSelectPopupWindow(activity, shipDateList, "bigsend", new SelectPaymentAndDeliveryActivity$17$1(this));
      // 80 is Gravity.BOTTOM, so the wheel appears at the bottom of the window.
      selDateDialog.showAtLocation(activity.findViewById(R.id.payment_and_delivery_title), 80, 0, 0);
      selDateDialog.setOnDismissListener(new SelectPaymentAndDeliveryActivity$17$2(this));
      // The dismiss listener clears this flag again.
      activity.oneDialogShowed = true;
    }
}
