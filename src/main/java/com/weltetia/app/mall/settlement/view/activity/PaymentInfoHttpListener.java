/*
 * Receives the payment-types response for the payment and delivery screen. On success it copies
 * the notice texts and image domain onto the activity and parses the paymentInfo array into
 * PaymentInfoAll objects. It then posts a PaymentInfoRunnable so the list is rendered through the
 * activity's post, and sets unusedFlag to show whether any payment info exists. On error it shows
 * a load error only when supportType is 1.
 */
package com.weltetia.app.mall.settlement.view.activity;

import com.jd.framework.json.JDJSONArray;
import com.weltetia.common.entity.PaymentInfoAll;
import com.weltetia.common.utils.HttpGroup;
import com.weltetia.corelib.utils.Log;
import com.weltetia.jdsdk.utils.JSONObjectProxy;

import java.util.ArrayList;

import org.json.JSONArray;

final class PaymentInfoHttpListener implements HttpGroup.OnCommonListener {
   final SelectPaymentAndDeliveryActivity activity;

   PaymentInfoHttpListener(SelectPaymentAndDeliveryActivity activity) {
      this.activity = activity;
   }

   @Override
   public final void onReady(HttpGroup.HttpSettingParams params) {
   }

   @Override
   public final void onError(HttpGroup.HttpError error) {
      if(Log.D) {
         Log.d(SelectPaymentAndDeliveryActivity.TAG, "onError()");
      }

      if(this.activity.supportType == 1) {
         this.activity.showPaymentLoadError();
      }

   }

   @Override
   public final void onEnd(HttpGroup.HttpResponse response) {
      if(Log.D) {
         Log.d(SelectPaymentAndDeliveryActivity.TAG, "httpResponse.getJSONObject():" + response.getJSONObject());
      }

      JSONObjectProxy jsonObject = response.getJSONObject();
      String notifyMessage;
      String paymentTypeNotice;
      // A null JSON body changes nothing, leaving earlier payment data and unusedFlag as they
      // were.
      if(jsonObject != null) {
         if(Log.D) {
            Log.d(SelectPaymentAndDeliveryActivity.TAG, "paymentType==== " + jsonObject.toString());
         }

         notifyMessage = jsonObject.optString("NotifyMessage");
         // paymentTypeNotice is only logged here.
         paymentTypeNotice = jsonObject.getStringOrNull("message0");
         this.activity.unusedNotice = jsonObject.getStringOrNull("pickMessage");
         this.activity.imageDomain = jsonObject.optString("imageDomain");
         if(Log.D) {
            Log.d(SelectPaymentAndDeliveryActivity.TAG, " paymentTypeNoticeNew -->> " + paymentTypeNotice);
         }

         this.activity.updatePaymentNotice(notifyMessage, "paymentType");
         JSONArray paymentInfoArray = jsonObject.optJSONArray("paymentInfo");
         // Without a paymentInfo array, the previous paymentInfoAllList stays in place, so the
         // check below may see data from an earlier response.
         if(paymentInfoArray != null) {
            this.activity.paymentInfoAllList = (ArrayList)JDJSONArray.parseArray(paymentInfoArray.toString(), PaymentInfoAll.class);
         }

         if(this.activity.paymentInfoAllList != null && !this.activity.paymentInfoAllList.isEmpty()) {
            ArrayList paymentInfos = this.activity.paymentInfoAllList;
            this.activity.post(new PaymentInfoRunnable(this, paymentInfos));
            this.activity.unusedFlag = true;
            // The confirm button is updated only once the activity's initialized flag is set.
            if(this.activity.initialized) {
               this.activity.updateConfirmButton(this.activity.confirmButton, true);
            }
         } else {
            this.activity.unusedFlag = false;
         }
      }

   }
}
