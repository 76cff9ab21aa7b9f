/*
 * Opens the install-date picker for large goods, titled from the install_data string. A selection
 * is marked as pending until the dismiss listener clears the flag.
 */
package com.weltetia.app.mall.settlement.view.activity;

import android.view.View;

import com.weltetia.app.mall.R;
import com.weltetia.app.mall.utils.ui.view.PickDatePopup;

import java.util.List;

final class InstallDateClickListener implements View.OnClickListener {
   final SelectPaymentAndDeliveryActivity activity;
   final List installDateList;

   InstallDateClickListener(SelectPaymentAndDeliveryActivity activity, List installDateList) {
      this.activity = activity;
      this.installDateList = installDateList;
   }

   @Override
   public final void onClick(View view) {
      // installDateList holds one list per send date, and bigItemShipIndex, set when a send date
      // is picked, selects the sublist; for example, index 2 shows the third send date's install
      // dates.
      PickDatePopup datePopup = new PickDatePopup(this.activity, (List)this.installDateList.get(this.activity.bigItemShipIndex), this.activity.getString(R.string.install_data), new InstallDateSelectCallback(this));
      datePopup.showAtLocation(this.activity.findViewById(R.id.payment_and_delivery_title), 80, 0, 0);
      datePopup.setOnDismissListener(new InstallDateDismissListener(this));
      this.activity.pendingSelection = true;
   }
}
