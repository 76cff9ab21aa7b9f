/*
 * Forces a redraw of the activity's delivery layout when run, and does nothing if that layout has
 * not been set yet.
 */
package com.weltetia.app.mall.settlement.view.activity;

final class GalleryInvalidateRunnable implements Runnable {
   final SelectPaymentAndDeliveryActivity activity;

   GalleryInvalidateRunnable(SelectPaymentAndDeliveryActivity activity) {
      this.activity = activity;
   }

   @Override
   public final void run() {
      if(this.activity.deliveryOutLayout != null) {
         this.activity.deliveryOutLayout.invalidate();
      }

   }
}
