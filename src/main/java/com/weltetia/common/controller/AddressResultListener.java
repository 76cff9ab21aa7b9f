/*
 * Network callback for the address lookup of a FillOrderController. On success it parses the
 * response JSON into AllAddressByPin, stores it on the controller's orderInfo and reports through
 * the OrderCallback. Network errors and parse failures report false instead. When the callback is
 * non-null it always receives the controller's orderInfo and the value 1, and the boolean carries
 * the outcome.
 */
package com.weltetia.common.controller;

import com.jd.framework.json.JDJSON;
import com.weltetia.common.entity.settlement.AllAddressByPin;
import com.weltetia.corelib.utils.Log;
import com.weltetia.jdsdk.network.toolbox.HttpError;
import com.weltetia.jdsdk.network.toolbox.HttpGroup;
import com.weltetia.jdsdk.network.toolbox.HttpResponse;

class AddressResultListener implements HttpGroup.OnAllListener {
    final FillOrderController val$task;
    final FillOrderController.OrderCallback val$callback;

    AddressResultListener(FillOrderController fillOrderController, FillOrderController.OrderCallback orderCallback) {
        this.val$task = fillOrderController;
        this.val$callback = orderCallback;
    }

    public void onStart() {
    }

    public void onError(HttpError error) {
        if (Log.D) {
            Log.d(FillOrderController.TAG, "SubmitOrderTask error -->> " + error);
        }
        if (this.val$callback != null) {
            this.val$callback.onResult(this.val$task.orderInfo, 1, false);
        }
    }

    public void onProgress(int progress, int max) {
    }

    /**
     * A null response skips parsing and still reports true, so the stored address list stays as it
     * was.
     */
    public void onEnd(HttpResponse response) {
        if (response != null) {
            try {
                AllAddressByPin allAddressByPin = JDJSON.parseObject(response.getJSONObject().toString(), AllAddressByPin.class);
                this.val$task.orderInfo.setAllAddressByPin(allAddressByPin);
            } catch (Exception e) {
                if (Log.E) {
                    e.printStackTrace();
                }
                if (this.val$callback != null) {
                    this.val$callback.onResult(this.val$task.orderInfo, 1, false);
                    return;
                }
                return;
            }
        }
        if (this.val$callback != null) {
            this.val$callback.onResult(this.val$task.orderInfo, 1, true);
        }
    }
}
