/*
 * Carries a parsed payment list from the HTTP listener to the activity's renderPaymentInfos, so
 * rendering runs where the activity posts it rather than inside the response callback.
 */
package com.weltetia.app.mall.settlement.view.activity;

import java.util.ArrayList;

final class PaymentInfoRunnable implements Runnable {
   final PaymentInfoHttpListener listener;
   final ArrayList paymentInfos;

   PaymentInfoRunnable(PaymentInfoHttpListener listener, ArrayList paymentInfos) {
      this.listener = listener;
      this.paymentInfos = paymentInfos;
   }

   @Override
   public final void run() {
      this.listener.activity.renderPaymentInfos(this.paymentInfos);
   }
}
