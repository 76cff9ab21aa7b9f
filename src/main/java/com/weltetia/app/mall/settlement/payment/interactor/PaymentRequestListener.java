/*
 * Turns the HTTP response for payment options into an event for the interactor. Payment types and
 * grouped SKU lists are parsed from the response JSON and bundled into a "paymentEnd" event. A
 * network error, or an exception while parsing, posts a "paymentError" event with an empty bundle
 * instead. The image domain goes into a static field on PaymentEvent, so it is shared by all
 * events.
 */
package com.weltetia.app.mall.settlement.payment.interactor;

import android.os.Bundle;

import com.jd.framework.json.JDJSON;
import com.weltetia.app.mall.settlement.payment.event.PaymentEvent;
import com.weltetia.common.entity.settlement.PaymentShowSku;
import com.weltetia.common.entity.settlement.PaymentShowSkus;
import com.weltetia.common.entity.settlement.PaymentType;
import com.weltetia.common.utils.HttpGroup;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

final class PaymentRequestListener implements HttpGroup.OnAllListener {
  final PaymentInteractor interactor;
  PaymentRequestListener(PaymentInteractor interactor) {
    this.interactor = interactor;
  }

  @Override
  public final void onStart() {}

  @Override
  public final void onEnd(HttpGroup.HttpResponse httpResponse) {
    // Any exception here, including a null response object, is caught below, and then an error
    // event is posted.
    JSONObject object = httpResponse.getJSONObject();
    try {
      JSONArray paymentInfoJsonArray = object.optJSONArray("paymentInfos");
      JSONArray showSkusJsonArray = object.optJSONArray("showSkus");
      String notifyMessage = object.optString("NotifyMessage");
      boolean isMixPayMent = object.optBoolean("isMixPayMent");
      // This is set before anything else is parsed, so it keeps the new value even if parsing
      // later fails. A missing key still overwrites any earlier value.
      PaymentEvent.imageDomain = object.optString("imageDomain");
      // This stays null when the array is missing or empty, so the bundle then carries a null list
      // under "paymentInfos".
      ArrayList<PaymentType> paymentTypes = null;
      if ((null != paymentInfoJsonArray) && (paymentInfoJsonArray.length() > 0)) {
        // If the parser returns a List that is not an ArrayList, this cast throws, and the catch
        // posts an error event.
        paymentTypes = (ArrayList<PaymentType>) JDJSON.parseArray(paymentInfoJsonArray.toString(), PaymentType.class);
      }
      // Unlike paymentTypes, this list is never null. It is empty when "showSkus" is missing or
      // empty.
      ArrayList<PaymentShowSkus> paymentShowSkuses = new ArrayList<>();
      if ((null != showSkusJsonArray) && (showSkusJsonArray.length() > 0)) {
        for (int i = 0; i < showSkusJsonArray.length(); i++) {
          PaymentShowSkus paymentShowSkus = new PaymentShowSkus();
          JSONObject showSkuObject = showSkusJsonArray.optJSONObject(i);
          // A non-object entry still adds a freshly constructed group, so list positions match the
          // JSON array indexes.
          if (showSkuObject != null) {
            // A missing or non-numeric value reads as 0.
            paymentShowSkus.id = showSkuObject.optInt("id");
            paymentShowSkus.totalNum = showSkuObject.optInt("totalNum");
            JSONArray showSkuJsonArray = showSkuObject.optJSONArray("showSku");
            if (showSkuJsonArray != null) {
              paymentShowSkus.skuList = JDJSON.parseArray(showSkuJsonArray.toString(), PaymentShowSku.class);
            }
          }
          paymentShowSkuses.add(paymentShowSkus);
        }
      }
      Bundle bundle = new Bundle();
      bundle.putBoolean("isMixPayMent", isMixPayMent);
      bundle.putParcelableArrayList("paymentInfos", paymentTypes);
      bundle.putParcelableArrayList("showSkus", paymentShowSkuses);
      bundle.putString("NotifyMessage", notifyMessage);
      PaymentEvent paymentEvent = new PaymentEvent("paymentEnd");
      paymentEvent.setBundle(bundle);
      interactor.postEvent(paymentEvent);
    } catch (Exception e) {
      e.printStackTrace();
      PaymentEvent errorEvent = new PaymentEvent("paymentError");
      errorEvent.setBundle(new Bundle());
      interactor.postEvent(errorEvent);
    }
  }

  @Override
  public final void onError(HttpGroup.HttpError error) {
    // The error details are dropped. Listeners get the same empty-bundle error event as for a
    // parse failure.
    PaymentEvent paymentEvent = new PaymentEvent("paymentError");
    Bundle bundle = new Bundle();
    paymentEvent.setBundle(bundle);
    interactor.postEvent(paymentEvent);
  }

  @Override
  public final void onProgress(int value, int total) {}
}
