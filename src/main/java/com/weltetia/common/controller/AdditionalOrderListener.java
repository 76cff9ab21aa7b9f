/*
 * Takes the reply to the additional-order request and copies its values into the controller's
 * currentOrder. These values are the remark and payment-password flags, the password hint, the
 * used-bean and balance maps, coupon and gift-card info, and, when the step asks for it, the
 * flash-sale countdown. Any exception while reading the reply is logged and swallowed, so step 5
 * is still recorded as true and doNext still runs. Only onError records step 5 as false, and it
 * also calls doNext afterwards, so the task moves on either way.
 */
package com.weltetia.common.controller;

import com.jd.framework.json.JDJSONObject;
import com.weltetia.common.entity.UsedBalance;
import com.weltetia.common.entity.UsedJdbean;
import com.weltetia.common.entity.settlement.CouponCardInfo;
import com.weltetia.corelib.utils.Log;
import com.weltetia.jdsdk.network.toolbox.HttpError;
import com.weltetia.jdsdk.network.toolbox.HttpGroup;
import com.weltetia.jdsdk.network.toolbox.HttpResponse;
import com.weltetia.jdsdk.utils.JSONObjectProxy;

import org.json.JSONObject;

class AdditionalOrderListener implements HttpGroup.OnAllListener {
    /**
     * Every write reaches the order through parentStep.submitTask.controller.currentOrder, so this
     * listener shares that order object with the other steps of the same task.
     */
    final OrderController.OrderSubmitTask.AdditionalOrderStep parentStep;

    AdditionalOrderListener(OrderController.OrderSubmitTask.AdditionalOrderStep step) {
        this.parentStep = step;
    }

    @Override
    public void onStart() {
    }

    @Override
    public void onProgress(int progress, int max) {
    }

    @Override
    public void onEnd(HttpResponse httpResponse) {
        try {
            if (Log.D) {
                Log.d(OrderController.TAG, "additionalOrder.httpResponse -->> " + httpResponse.getString());
            }
            JSONObjectProxy jsonObject = httpResponse.getJSONObject();
            // optBoolean gives false for a missing key, so needRemark is reset to false when the
            // reply omits it.
            parentStep.submitTask.controller.currentOrder.setNeedRemark(jsonObject.optBoolean("needRemark"));
            // Unlike needRemark, a missing or JSON-null isOpenPaymentPassword leaves the order's
            // earlier value in place.
            if (!jsonObject.isNull("isOpenPaymentPassword")) {
                parentStep.submitTask.controller.currentOrder.setIsOpenPaymentPassword(jsonObject.optBoolean("isOpenPaymentPassword"));
            }
            parentStep.submitTask.controller.currentOrder.inputPasswordExplain = jsonObject.optString("inputPasswordExplain");
            parentStep.submitTask.controller.currentOrder.isShortPwd = jsonObject.optBoolean("isShortPwd");
            parentStep.submitTask.controller.currentOrder.setFunctionId("additionalOrder");

            // Each nested map is turned back into text with toString and parsed into a typed
            // entity; a missing map keeps whatever the order held before.
            JSONObject usedJdBeanMap = jsonObject.optJSONObject("usedJdBeanMap");
            if (usedJdBeanMap != null) {
                parentStep.submitTask.controller.currentOrder.setCurrJdbean(JDJSONObject.parseObject(usedJdBeanMap.toString(), UsedJdbean.class));
            }
            JSONObject usedYueMap = jsonObject.optJSONObject("usedYueMap");
            if (usedYueMap != null) {
                parentStep.submitTask.controller.currentOrder.setCurrBalance(JDJSONObject.parseObject(usedYueMap.toString(), UsedBalance.class));
            }


            JSONObject couponInfos = jsonObject.optJSONObject("couponInfos");
            if (couponInfos != null) {
                parentStep.submitTask.controller.currentOrder.setCouponInfos(JDJSONObject.parseObject(couponInfos.toString(), CouponCardInfo.class));
            }

            JSONObject giftCardInfos = jsonObject.optJSONObject("giftCardInfos");
            if (giftCardInfos != null) {
                parentStep.submitTask.controller.currentOrder.setGiftCardInfos(JDJSONObject.parseObject(giftCardInfos.toString(), CouponCardInfo.class));
            }

            //获取秒杀信息
            if (parentStep.isGetMiaoSha) {
                // optLong yields 0 when the key is absent, and a zero or negative time leaves the
                // previous miaoShaTimeStamp unchanged.
                parentStep.submitTask.controller.currentOrder.miaoShaTime = jsonObject.optLong("miaoShaTime");
                if (parentStep.submitTask.controller.currentOrder.miaoShaTime > 0) {
                    // Stores the local time at which a positive countdown arrived, next to the
                    // countdown itself.
                    parentStep.submitTask.controller.currentOrder.miaoShaTimeStamp = System.currentTimeMillis();
                }
            }


        } catch (Exception e) {
            if (Log.D) {
                Log.d(OrderController.TAG, "additionalOrder.Exception -->> " + e.getMessage());
            }
        }

        // needRefresh is cleared after every reply, including one whose parsing threw above.
        if (parentStep.submitTask.controller.needRefresh) {
            parentStep.submitTask.controller.needRefresh = false;
        }
        // Set to true even when the try block failed partway, so the order may hold only some of
        // the new values.
        parentStep.submitTask.setStepResult(5, true);
        parentStep.submitTask.doNext();
    }

    @Override
    public void onError(HttpError error) {
        // A transport error records failure for step 5 but still advances the task.
        parentStep.submitTask.setStepResult(5, false);
        parentStep.submitTask.doNext();
    }
}
