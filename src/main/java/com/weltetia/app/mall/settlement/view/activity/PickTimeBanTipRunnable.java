/*
 * Shows the pick-time ban tip with the given message, or hides it (8, View.GONE) when the message
 * is null or empty; 0 is View.VISIBLE.
 */
package com.weltetia.app.mall.settlement.view.activity;

import android.text.TextUtils;

final class PickTimeBanTipRunnable implements Runnable {
   final SelectPaymentAndDeliveryActivity activity;
   final String message;

   PickTimeBanTipRunnable(SelectPaymentAndDeliveryActivity activity, String message) {
      this.activity = activity;
      this.message = message;
   }

   @Override
   public final void run() {
      if(TextUtils.isEmpty(this.message)) {
         this.activity.pickTimeBanTip.setVisibility(8);
      } else {
         this.activity.pickTimeBanTip.setVisibility(0);
         this.activity.pickTimeBanTip.setText(this.message);
      }

   }
}
