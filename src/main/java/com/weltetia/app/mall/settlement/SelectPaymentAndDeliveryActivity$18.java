/*
 * Handles the response to the payment-type request. onEnd reads the notice text, pick message and
 * image domain from the JSON, shows the notice and parses the payment list into the activity. When
 * the list is non-empty, it queues the list for display and marks payment data as loaded. The
 * confirm button is enabled only once delivery data is present too. Errors are only logged.
 */
package com.weltetia.app.mall.settlement;

import com.jd.framework.json.JDJSONArray;
import com.weltetia.common.entity.PaymentInfoAll;
import com.weltetia.common.utils.HttpGroup;
import com.weltetia.jdsdk.utils.JSONObjectProxy;
import com.weltetia.corelib.utils.Log;

import java.util.ArrayList;

import org.json.JSONArray;

class SelectPaymentAndDeliveryActivity$18 implements HttpGroup.OnCommonListener {
    final SelectPaymentAndDeliveryActivity activity;

    SelectPaymentAndDeliveryActivity$18(SelectPaymentAndDeliveryActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onReady(HttpGroup.HttpSettingParams params) {}

      @Override
      public void onError(HttpGroup.HttpError error)
      {
        if (Log.D) {
          Log.d(SelectPaymentAndDeliveryActivity.TAG, "onError()");
        }
      }

      @Override
      public void onEnd(HttpGroup.HttpResponse httpResponse)
      {
        if (Log.D) {
          Log.d(SelectPaymentAndDeliveryActivity.TAG, "httpResponse.getJSONObject():" + httpResponse.getJSONObject());
        }
       JSONObjectProxy jsonObject = httpResponse.getJSONObject();
        // A null JSON object leaves every field and flag unchanged.
        if (jsonObject != null)
        {
          if (Log.D) {
            Log.d(SelectPaymentAndDeliveryActivity.TAG, "paymentType==== " + jsonObject.toString());
          }
          String paymentTypeNotice = jsonObject.optString("NotifyMessage");
          // paymentTypeNoticeNew is only logged.
          String paymentTypeNoticeNew = jsonObject.getStringOrNull("message0");
          activity.mPickMessage = jsonObject.getStringOrNull("pickMessage");
          activity.skuImagePrefix = jsonObject.optString("imageDomain");
          if (Log.D) {
            Log.d(SelectPaymentAndDeliveryActivity.TAG, " paymentTypeNoticeNew -->> " + paymentTypeNoticeNew);
          }
          activity.showNotifyMessageView(paymentTypeNotice, "paymentType");
          
          JSONArray jdJsonArray = jsonObject.optJSONArray("paymentInfo");
          // Without a paymentInfo array, mPaymentInfoList keeps what it held before, so an earlier
          // list can still pass the check below.
          if (jdJsonArray != null) {
            activity.mPaymentInfoList = (ArrayList)
                    JDJSONArray.
                            parseArray(jdJsonArray.toString(),
                                    PaymentInfoAll.class);
          }
          if ((activity.mPaymentInfoList != null) && (!activity.mPaymentInfoList.isEmpty()))
          {
            bindData(activity.mPaymentInfoList);
            activity.mIsgetPaymentData = true;
            // The button is enabled here only if delivery data has already arrived.
            if (activity.mIsGetDeliveryData) {
              activity.updateButtonEnable(activity.mBtnSure, true);
            }
          }
          else
          {
            // An empty or missing list marks payment data as not loaded; the button is not
            // disabled here.
            activity.mIsgetPaymentData = false;
          }
        }
      }

      /**
       * Defers the view update through activity.post rather than changing the payment views
       * directly inside the callback.
       */
      private void bindData(ArrayList<PaymentInfoAll> paymentInfoList)
      {
        activity.post(new SelectPaymentAndDeliveryActivity$18$1(this, paymentInfoList));
      }
}
