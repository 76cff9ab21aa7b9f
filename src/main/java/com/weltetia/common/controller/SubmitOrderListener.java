/*
 * Handles the reply to the main order submission, which is step 3 of the submit task. onStart sets
 * state 11 for step 3, a parsed reply sets 12, and onError sets 13 and records failure. onEnd
 * builds a new SubmitOrderInfo from the reply and stores it on currentOrder. A captcha URL fails
 * the step, and a real order id clears both local cart tables. Mixed-payment orders then go on to
 * submitChildOrder in place of doNext, even when parsing threw.
 */
package com.weltetia.common.controller;

import android.text.TextUtils;

import com.weltetia.common.database.table.DB_CartTable;
import com.weltetia.common.database.table.DB_PacksTable;
import com.weltetia.common.entity.SubmitOrderInfo;
import com.weltetia.corelib.utils.Log;
import com.weltetia.jdsdk.JdSdk;
import com.weltetia.jdsdk.network.toolbox.HttpError;
import com.weltetia.jdsdk.network.toolbox.HttpGroup;
import com.weltetia.jdsdk.network.toolbox.HttpResponse;
import com.weltetia.jdsdk.utils.JSONObjectProxy;

class SubmitOrderListener implements HttpGroup.OnAllListener {
    final OrderController.OrderSubmitTask.SubmitOrderStep parentStep;

    SubmitOrderListener(OrderController.OrderSubmitTask.SubmitOrderStep step) {
        this.parentStep = step;
    }
    @Override
    public void onStart() {
        parentStep.submitTask.updateStepState(11, 3);
    }

    @Override
    public void onError(HttpError error) {
        if (Log.D) {
            Log.d(OrderController.TAG, "SubmitOrderTask error -->> " + error);
        }
        parentStep.submitTask.updateStepState(13, 3);
        parentStep.submitTask.setStepResult(3, false);
    }

    @Override
    public void onProgress(int progress, int max) {
    }

    @Override
    public void onEnd(HttpResponse httpResponse) {
        try {
            JSONObjectProxy jsonObject = httpResponse.getJSONObject();
            // A new SubmitOrderInfo is built for each reply, so no values are kept from an earlier
            // submission.
            SubmitOrderInfo info = new SubmitOrderInfo();
            if (parentStep.submitTask.controller.currentOrder.isRelySubmitNoStock()) {
                // The no-stock flag and the commodity list are copied in before update, so they
                // are already on the info when the reply is merged.
                info.IsRelySubmitNoStock = parentStep.submitTask.controller.currentOrder.isRelySubmitNoStock();
                info.setOrderCommodityArrayList(parentStep.submitTask.controller.currentOrder.getOrderCommodityArrayList());
            }
            info.update(jsonObject, 0);
            parentStep.submitTask.controller.currentOrder.setSubmitOrderInfo(info);
            if (!TextUtils.isEmpty(parentStep.submitTask.controller.currentOrder.getSubmitOrderInfo().captchaUrl)) {
                // A non-empty captchaUrl marks the step as failed, and the carts are kept.
                parentStep.submitTask.setStepResult(3, false);
            } else {
                String paramOrderId = parentStep.submitTask.controller.currentOrder.getSubmitOrderInfo().orderId;
                // An orderId of "0" is treated like an empty one, so the carts are cleared only
                // for a real order id.
                if (!TextUtils.isEmpty(paramOrderId) && !TextUtils.equals(paramOrderId, "0")) {
                    //清空购物车
                    DB_CartTable.delAllCart(JdSdk.getInstance().getApplication().getApplicationContext());
                    //清空套装购物车
                    DB_PacksTable.delAllPacksCart(JdSdk.getInstance().getApplication().getApplicationContext());
                }
                SubmitOrderInfo CONFinfo = parentStep.submitTask.controller.currentOrder.getSubmitOrderInfo();
                //主单提交完整后，如果是混合支付，则提交子订单
                if (parentStep.submitTask.controller.currentOrder.isMixPayMent() &&
                        (CONFinfo == null || CONFinfo.getFlag())) {
                    //暂时不做任何事情
                } else {
                    //下单成功
                    parentStep.submitTask.setStepResult(3, true);
                }
            }
            // Skipped when parsing throws, so the step keeps the state it had at start.
            parentStep.submitTask.updateStepState(12, 3);
        } catch (Exception e) {
            if (Log.D) {
                Log.d(OrderController.TAG, "submitOrder JSONException -->> " + e);
                e.printStackTrace();
            }
        }
        // This is checked after the try block, so a mixed-payment order goes to submitChildOrder
        // even after a captcha reply or an exception.
        if (parentStep.submitTask.controller.currentOrder.isMixPayMent()) {
            parentStep.submitTask.controller.submitChildOrder(parentStep.submitTask.stepParams);
        } else {
            parentStep.submitTask.doNext();
        }
    }
}
