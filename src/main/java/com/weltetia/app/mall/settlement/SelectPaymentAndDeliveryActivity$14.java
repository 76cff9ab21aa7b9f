/*
 * Opens a picker for the small-goods send time, and the clicked view's tag decides which one. Tag
 * "211" shows a wheel of 211 dates. Tag "311" shows a day-and-hour picker preset from the text
 * currently shown. The nested listeners write the choice back into the activity, and any other tag
 * only logs the click.
 */
package com.weltetia.app.mall.settlement;

import android.view.View;

import com.weltetia.app.mall.R;
import com.weltetia.app.mall.utils.ui.view.Promise311TimePopupWindow;
import com.weltetia.app.mall.utils.ui.view.WheelSelectPopupWindow;
import com.weltetia.common.entity.DeliveryInfo;
import com.weltetia.common.entity.Promise311;

class SelectPaymentAndDeliveryActivity$14 implements View.OnClickListener {
    final SelectPaymentAndDeliveryActivity activity;
    final DeliveryInfo.Promise211 promise211;
    final Promise311 promise311;

    SelectPaymentAndDeliveryActivity$14(SelectPaymentAndDeliveryActivity activity, DeliveryInfo.Promise211 promise211,
            Promise311 promise311) {
        this.activity = activity;
        this.promise211 = promise211;
        this.promise311 = promise311;
    }

  @Override
  public void onClick(View view) {
      activity.onClickEventWithPageId("ShipPaytype_ShipDate", "Neworder_PayAndShipWay");
      // The tag must be non-null, because equals is called on it.
      if (view.getTag().equals("211"))
      {
        WheelSelectPopupWindow selDateDialog = new WheelSelectPopupWindow(activity, promise211.getDateList(), "211", new SelectPaymentAndDeliveryActivity$14$1(this));
        // 80 is Gravity.BOTTOM, so the popup appears at the bottom of the window that holds the
        // title view.
        selDateDialog.showAtLocation(activity.findViewById(R.id.payment_and_delivery_title), 80, 0, 0);
      }
      else if (view.getTag().equals("311"))
      {
        // The shown text has three parts split by two spaces: the first two form the day, the third the time range.
        String[] shipTime = activity.mTvJdSmallGoodsSendTime.getText().toString().split("  ");
        // If the shown text does not split into exactly three parts, no picker opens.
        if ((shipTime != null) && (shipTime.length == 3))
        {
          Promise311TimePopupWindow selDateDialog = new Promise311TimePopupWindow(activity, promise311.getDaysList(), shipTime[0].trim() + "  " + shipTime[1].trim(), shipTime[2].trim(), new SelectPaymentAndDeliveryActivity$14$2(this));
          selDateDialog.showAtLocation(activity.findViewById(R.id.payment_and_delivery_title), 80, 0, 0);
        }
      }
    }
}
