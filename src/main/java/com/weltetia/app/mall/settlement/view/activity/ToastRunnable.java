/*
 * Shows the stored message as a short toast each time it is run, wherever it has been posted.
 */
package com.weltetia.app.mall.settlement.view.activity;

import com.weltetia.jdsdk.widget.ToastUtils;

final class ToastRunnable implements Runnable {
   final SelectPaymentAndDeliveryActivity activity;
   final String message;
   ToastRunnable(SelectPaymentAndDeliveryActivity activity, String message) {
      this.activity = activity;
      this.message = message;
   }

   @Override
   public final void run() {
      ToastUtils.shortToast(this.message);
   }
}
