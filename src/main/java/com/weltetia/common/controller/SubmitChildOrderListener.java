/*
 * Handles the reply to the mixed-payment child-order request. Each reply increments the
 * controller's count and merges mixPaymentSuccessMap into the order's SubmitChildOrderInfo. The
 * resulting status decides the outcome: status 1 records step 3 as true, while status 3 repeats
 * the request until count reaches 3. onError only records step 3 as false.
 */
package com.weltetia.common.controller;

import android.text.TextUtils;

import com.weltetia.common.entity.SubmitChildOrderInfo;
import com.weltetia.corelib.utils.Log;
import com.weltetia.jdsdk.network.toolbox.HttpError;
import com.weltetia.jdsdk.network.toolbox.HttpGroup;
import com.weltetia.jdsdk.network.toolbox.HttpResponse;
import com.weltetia.jdsdk.utils.JSONObjectProxy;

import org.json.JSONObject;

/**
 * 提交子订单信息的listener
 */
class SubmitChildOrderListener implements HttpGroup.OnAllListener {
    final OrderController.OrderSubmitTask.MixPaymentStep parentStep;
    SubmitChildOrderListener(OrderController.OrderSubmitTask.MixPaymentStep step) {
        this.parentStep = step;
    }
    @Override
    public void onStart() {
    }

    @Override
    public void onError(HttpError error) {
        if (Log.D) {
            Log.d(OrderController.TAG, "SubmitOrderTask error -->> " + error);
        }
        parentStep.submitTask.setStepResult(3, false);
    }

    @Override
    public void onProgress(int progress, int max) {
    }

    @Override
    public void onEnd(HttpResponse httpResponse) {
        // count is incremented before parsing, so even a reply that fails to parse counts toward
        // the limit. It lives on the controller and is not reset here.
        parentStep.submitTask.controller.count++;
        try {
            JSONObjectProxy jsonObject = httpResponse.getJSONObject();
            JSONObject object = jsonObject.optJSONObject("mixPaymentSuccessMap");
            //更新子订单信息
            parentStep.submitTask.controller.currentOrder.getSubmitChildOrderInfo().update(object);

            String NotifyMessage = jsonObject.optString("NotifyMessage");
            // An empty NotifyMessage leaves the order's message and functionId as they were.
            if (!TextUtils.isEmpty(NotifyMessage)) {
                parentStep.submitTask.controller.currentOrder.setNotifyMessage(NotifyMessage);
                parentStep.submitTask.controller.currentOrder.setFunctionId("mixPaymentSuccess");
            }
            SubmitChildOrderInfo CONFinfo = parentStep.submitTask.controller.currentOrder.getSubmitChildOrderInfo();
            if (CONFinfo != null) {
                if (CONFinfo.status == 1) {//成功
                    parentStep.submitTask.setStepResult(3, true);
                } else if (CONFinfo.status == 3) {//超时，需要轮循
                    // For example, the first timeout has count 1 and the second has count 2, and
                    // both repeat the request. The third has count 3 and falls through to the
                    // branch below.
                    if (parentStep.submitTask.controller.count < 3) {
                        //重新请求子订单结果
                        parentStep.submitTask.controller.submitChildOrder(parentStep.submitTask.stepParams);
                        // Returning skips doNext, so the task does not advance while the repeated
                        // request is in flight.
                        return;
                    } else {
                        // Once the count reaches 3, a still-timed-out child order is reported as
                        // success, and the task goes on.
                        parentStep.submitTask.setStepResult(3, true);
                        parentStep.submitTask.doNext();
                        return;
                    }
                }
            } else {
                // With no child-order info at all, the step is treated as successful.
                parentStep.submitTask.setStepResult(3, true);
            }
        } catch (Exception e) {
            if (Log.D) {
                Log.d(OrderController.TAG, "submitOrder JSONException -->> " + e);
                e.printStackTrace();
            }
        }
        // Reached after status 1, after any status other than 1 or 3 (which leaves the step result
        // unset here), after null info, or after a caught exception.
        parentStep.submitTask.doNext();
    }
}
