/*
 * Opens the big-goods install-date wheel when clicked. Install options are kept per ship date, so
 * the wheel shows the sub-list at mBigItemShipIndex, which the ship-date picker sets.
 */
package com.weltetia.app.mall.settlement;

import android.view.View;

import com.weltetia.app.mall.R;
import com.weltetia.app.mall.utils.ui.view.WheelSelectPopupWindow;

import java.util.List;

class SelectPaymentAndDeliveryActivity$16 implements View.OnClickListener {
    final SelectPaymentAndDeliveryActivity activity;
    final List installDateList;

    SelectPaymentAndDeliveryActivity$16(SelectPaymentAndDeliveryActivity activity, List installDateList) {
        this.activity = activity;
        this.installDateList = installDateList;
    }

  @Override
  public void onClick(View view) {
      // mBigItemShipIndex must be a valid index into installDateList, and the entry at that index
      // must itself be a list.
      WheelSelectPopupWindow selDateDialog = new WheelSelectPopupWindow(activity, (List) installDateList.get(activity.mBigItemShipIndex), "bigInstall", activity.getString(R.string.install_data), new SelectPaymentAndDeliveryActivity$16$1(this));
      selDateDialog.showAtLocation(activity.findViewById(R.id.payment_and_delivery_title), 80, 0, 0);
      selDateDialog.setOnDismissListener(new SelectPaymentAndDeliveryActivity$16$2(this));
      // The flag stays true until the dismiss listener resets it.
      activity.oneDialogShowed = true;
    }
}
