/*
 * Takes the reply to an address-changing request made by an address step, where functionId names
 * the request. It merges the reply into currentOrder and resets the coupon and gift-card change
 * flags on both the order and the controller. It also copies the new order address into the shared
 * AddressGlobal. It then either finishes the address step or asks the controller to refresh the
 * order, calls doNext, and last records functionId and resets modifyType to -1. onError only
 * finishes the address step as failed.
 */
package com.weltetia.common.controller;

import android.text.TextUtils;

import com.weltetia.common.entity.AddressGlobal;
import com.weltetia.common.utils.AddressUtil;
import com.weltetia.corelib.utils.Log;
import com.weltetia.jdsdk.network.toolbox.HttpError;
import com.weltetia.jdsdk.network.toolbox.HttpGroup;
import com.weltetia.jdsdk.network.toolbox.HttpResponse;
import com.weltetia.jdsdk.utils.JSONObjectProxy;

class ModifyAddressListener implements HttpGroup.OnCommonListener {
    final String functionId;
    final OrderController.OrderSubmitTask.AddressStep parentStep;
    ModifyAddressListener(OrderController.OrderSubmitTask.AddressStep step, String functionId) {
        this.parentStep = step;
        this.functionId = functionId;
    }
    @Override
    public void onReady(HttpGroup.HttpSettingParams httpSettingParams) {
    }

    @Override
    public void onError(HttpError error) {
        parentStep.finishAddressStep(false);
    }

    @Override
    public void onEnd(HttpResponse response) {
        // A null response skips the merge, but every later step still runs.
        if (response != null) {
            JSONObjectProxy jsonObject = response.getJSONObject();
            parentStep.submitTask.controller.currentOrder.update(jsonObject, 1);
        }
        parentStep.submitTask.controller.currentOrder.setIsAddressGlobal(false);
        // modifyType 8 marks the order finished; any other value, including -1, marks it
        // unfinished. This check must come before modifyType is reset at the end of onEnd.
        if (parentStep.submitTask.controller.currentOrder.getModifyType() == 8) {
            parentStep.submitTask.controller.currentOrder.setCurrentOrderFinish(true);
        } else {
            parentStep.submitTask.controller.currentOrder.setCurrentOrderFinish(false);
        }
        //重置京东券、礼品卡的修改状态
        parentStep.submitTask.controller.currentOrder.setChangeJingOrDongQuan(false);
        parentStep.submitTask.controller.currentOrder.setChangeLipin(false);
        // The controller keeps its own copies of the change flags, so both the order and the
        // controller are cleared to keep them in step.
        parentStep.submitTask.controller.isChangingJingDongQuan = false;
        parentStep.submitTask.controller.isChangingLipin = false;
        //修改AddressGlobal
        AddressGlobal addressGlobalLocal = AddressUtil.getAddressGlobal();
        // When no global address is stored yet, a new one is made, so updateAddressGlobal always
        // gets an object that holds the order's new address.
        if (addressGlobalLocal == null) {
            addressGlobalLocal = new AddressGlobal();
        }
        addressGlobalLocal.setIsUserAddress(true);
        addressGlobalLocal.parseNewCurrendOrderAddress(parentStep.submitTask.controller.currentOrder.getNewCurrentOrderAddress());
        AddressUtil.updateAddressGlobal(addressGlobalLocal);


        // A switch on a String dereferences it, so functionId must not be null here.
        switch (functionId) {
            case "saveConsigneeAddress":
            case "changeBigItem":
                //重置获取秒杀的标识
                if (Log.D) {
                    Log.d(OrderController.TAG, "当前funtionId = " + functionId + " 重置获取秒杀倒计时标识 mNewCurrentOrder.isGetMiaoSha = true");
                }
                // Only these two requests turn flash-sale fetching back on; every other functionId
                // leaves isGetMiaoSha as it is.
                parentStep.submitTask.controller.currentOrder.isGetMiaoSha = true;
                break;
            default:
                break;
        }

        //如果name非空，并且不是礼品购
        if (!TextUtils.isEmpty(parentStep.submitTask.controller.currentOrder.getName()) && !parentStep.submitTask.controller.currentOrder.isGiftbuy()) {
            // A non-empty name on a non-gift-buy order ends the address step as successful;
            // otherwise the order is refreshed with the task's stepParams.
            parentStep.finishAddressStep(true);
        } else {
            //继续更新订单
            parentStep.submitTask.controller.refreshOrder(parentStep.submitTask.stepParams);
        }
        // doNext runs on both branches, after either finishAddressStep or refreshOrder.
        parentStep.submitTask.doNext();
        parentStep.submitTask.controller.currentOrder.setFunctionId(functionId);
        // The reset is done on both the controller and the order, so neither keeps the modify type
        // that has now been handled.
        parentStep.submitTask.controller.modifyType = -1;
        parentStep.submitTask.controller.currentOrder.setModifyType(-1);
    }
}
