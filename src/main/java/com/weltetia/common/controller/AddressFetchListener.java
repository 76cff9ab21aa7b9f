/*
 * Receives the result of the address request, parses its JSON into AllAddressByPin, stores it on
 * the CartInfoController's orderInfo, then reports to the optional CouponCallback. Every report
 * passes orderInfo and the code 1. The success flag is false only when parsing throws or the
 * request fails.
 */
package com.weltetia.common.controller;

import com.jd.framework.json.JDJSON;
import com.weltetia.common.entity.settlement.AllAddressByPin;
import com.weltetia.common.utils.HttpGroup;
import com.weltetia.corelib.utils.Log;

final class AddressFetchListener implements HttpGroup.OnAllListener {
  final CartInfoController submitTask;
  final CartInfoController.CouponCallback resultCallback;
  
  AddressFetchListener(CartInfoController submitTask, CartInfoController.CouponCallback resultCallback) {
    this.submitTask = submitTask;
    this.resultCallback = resultCallback;
  }
  
  public final void onEnd(HttpGroup.HttpResponse response) {
    // A null response skips parsing, so orderInfo keeps its earlier address data, yet success is
    // still reported.
    if (response != null)
      try {
        AllAddressByPin allAddressByPin = JDJSON.parseObject(response.getJSONObject().toString(), AllAddressByPin.class);
        this.submitTask.orderInfo.setAllAddressByPin(allAddressByPin);
      } catch (Exception exception) {
        if (Log.E)
          exception.printStackTrace(); 
        // This returns after reporting failure so the success report below is not also sent.
        if (this.resultCallback != null)
          this.resultCallback.onResult(this.submitTask.orderInfo, 1, false); 
        return;
      }  
    if (this.resultCallback != null)
      this.resultCallback.onResult(this.submitTask.orderInfo, 1, true); 
  }
  
  public final void onError(HttpGroup.HttpError error) {
    if (Log.D)
      Log.d(CartInfoController.TAG, "SubmitOrderTask error -->> " + error); 
    if (this.resultCallback != null)
      this.resultCallback.onResult(this.submitTask.orderInfo, 1, false); 
  }
  
  /**
   * Progress and start events need no handling here.
   */
  public final void onProgress(int progress, int max) {}
  
  public final void onStart() {}
}
