/*
 * Receives the self-pick dates response and stores the parsed dates on the activity. It shows a
 * pick-date tip with the name of the date whose id equals the self-pick shipment's COD date, or
 * else the first date. The unableMessage text is passed on whether or not any dates came back, and
 * errors are only logged.
 */
package com.weltetia.app.mall.settlement.view.activity;

import android.text.TextUtils;

import com.weltetia.common.entity.PickDates;
import com.weltetia.common.utils.HttpGroup;
import com.weltetia.corelib.utils.Log;
import com.weltetia.jdsdk.utils.JSONObjectProxy;

import java.util.Iterator;

import org.json.JSONArray;

final class PickDatesHttpListener implements HttpGroup.OnCommonListener {
   final SelectPaymentAndDeliveryActivity activity;

   PickDatesHttpListener(SelectPaymentAndDeliveryActivity activity) {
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

   }

   @Override
   public final void onEnd(HttpGroup.HttpResponse response) {
      if(Log.D) {
         Log.d(SelectPaymentAndDeliveryActivity.TAG, "httpResponse.getJSONObject():" + response.getJSONObject());
      }

      JSONObjectProxy jsonObject = response.getJSONObject();
      if(jsonObject != null) {
         if(Log.D) {
            Log.d(SelectPaymentAndDeliveryActivity.TAG, "paymentType==== " + jsonObject.toString());
         }

         JSONArray pickDatesArray = jsonObject.optJSONArray("pickDates");
         // The list is replaced on every response that has a JSON body.
         this.activity.pickDatesList = this.activity.parsePickDates(pickDatesArray);
         String unableMessage = jsonObject.optString("unableMessage");
         if(this.activity.pickDatesList != null && !this.activity.pickDatesList.isEmpty()) {
            boolean found = false;

            // The labelled block lets the loop leave as soon as a match is shown; found then stays
            // true and the fallback is skipped.
            matchCodDate:
            {
               Iterator iterator = this.activity.pickDatesList.iterator();

               while(iterator.hasNext()) {
                  PickDates dates = (PickDates)iterator.next();
                  // TextUtils.equals treats two nulls as equal, so a null id matches a null COD
                  // date. For example, dates with ids A and B and a COD date of B show B's name.
                  if(TextUtils.equals(dates.getId(), this.activity.selfPickShipment.getCodDate())) {
                     this.activity.showPickDateTip(dates.getName());
                     found = true;
                     break matchCodDate;
                  }
               }

               // no date matches the current COD date: show the first one
               if(!found) {
                  SelectPaymentAndDeliveryActivity selectActivity = this.activity;
                  selectActivity.showPickDateTip(((PickDates)selectActivity.pickDatesList.get(0)).getName());
               }
            }
         }

         this.activity.showUnableMessage(unableMessage);
      }

   }
}
