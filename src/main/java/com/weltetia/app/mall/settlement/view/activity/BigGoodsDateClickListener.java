/*
 * Opens a date picker over the send dates for large goods when its view is clicked. It wires a
 * selection callback and a dismiss listener, and both reach the activity through this listener.
 * While the popup is open, the activity's pendingSelection flag is true.
 */
package com.weltetia.app.mall.settlement.view.activity;

import android.view.View;

import com.weltetia.app.mall.R;
import com.weltetia.app.mall.utils.ui.view.PickDatePopup;

import java.util.List;

final class BigGoodsDateClickListener implements View.OnClickListener {
   final SelectPaymentAndDeliveryActivity activity;
   final List sendDateList;
   final List installDateList;

   BigGoodsDateClickListener(SelectPaymentAndDeliveryActivity activity, List sendDateList, List installDateList) {
      this.activity = activity;
      this.sendDateList = sendDateList;
      this.installDateList = installDateList;
   }

   @Override
   public final void onClick(View view) {
      PickDatePopup datePopup = new PickDatePopup(this.activity, this.sendDateList, new BigGoodsDateSelectCallback(this));
      // 80 is bottom gravity, so the popup is placed at the bottom of the screen; the title view
      // only supplies the window it attaches to.
      datePopup.showAtLocation(this.activity.findViewById(R.id.payment_and_delivery_title), 80, 0, 0);
      datePopup.setOnDismissListener(new BigGoodsDateDismissListener(this));
      this.activity.pendingSelection = true;
   }
}
