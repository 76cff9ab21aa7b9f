/*
 * Passes the given time text and the activity's selfPickTime field to updateSelfPickTime when run,
 * so the update happens wherever the runnable is posted.
 */
package com.weltetia.app.mall.settlement.view.activity;

final class SelfPickTimeRunnable implements Runnable {
   final SelectPaymentAndDeliveryActivity activity;
   final String time;

   SelfPickTimeRunnable(SelectPaymentAndDeliveryActivity activity, String time) {
      this.activity = activity;
      this.time = time;
   }

   @Override
   public final void run() {
      this.activity.updateSelfPickTime(this.activity.selfPickTime, this.time);
   }
}
