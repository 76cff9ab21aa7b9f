/*
 * Handles the result of a pay request for the complete-order screen. A non-empty pay URL opens web
 * payment, while an error or an empty URL opens the error page.
 */
package com.weltetia.app.mall.settlement.view.activity;

import android.text.TextUtils;

import com.weltetia.app.mall.utils.OrderPayUtils;
import com.weltetia.common.utils.CommonBase;
import com.weltetia.common.utils.HttpGroup;
import com.weltetia.common.utils.pay.PayUtils;

final class PayFinishCallback implements CommonBase.CommonBaseCallback {
   final CompleteOrderActivity activity;

   PayFinishCallback(CompleteOrderActivity activity) {
      this.activity = activity;
   }

   @Override
   public final void onReady() {
   }

   @Override
   public final void onError(HttpGroup.HttpError error) {
      OrderPayUtils.openErrorPage(this.activity);
   }

   @Override
   public final void onComplete(String payUrl) {
      // TextUtils.isEmpty treats both null and "" as empty, so either one falls through to the
      // error page.
      if(!TextUtils.isEmpty(payUrl)) {
         PayUtils.doPayWithWebURL(this.activity, payUrl, "1");
      } else {
         OrderPayUtils.openErrorPage(this.activity);
      }

   }
}
