/*
 * Processes the submit result held on the activity's current order and decides what happens next.
 * run() sorts the result into early exits (no result, wrong area, password needed), failure
 * handling (stock, incomplete address, typed server messages) or success handling. Success syncs
 * the cart, refreshes the default address, and then either starts online payment or clears the
 * local cart and opens a follow-up screen. orderNo and payablePrice are shared state: run() sets
 * orderNo, success handling sets payablePrice, and doOnlinePay() pays only when both are
 * non-empty. Payment events come back through PayCallbackAdapter, and most dialogs and callback
 * notices are posted to the activity as runnables.
 */
package com.weltetia.app.mall.settlement.view.activity;

import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.text.TextUtils;

import com.weltetia.app.mall.R;
import com.weltetia.app.mall.settlement.CompleteOrder.CompleteOrderActivity;
import com.weltetia.app.mall.settlement.FillOrderMtaUtils;
import com.weltetia.app.mall.settlement.invoice.FormHelper;
import com.weltetia.app.mall.settlement.invoice.SettlementTextHelper;
import com.weltetia.cleanmvp.common.BaseEvent;
import com.weltetia.common.database.table.DB_CartTable;
import com.weltetia.common.database.table.DB_PacksTable;
import com.weltetia.common.entity.OrderCommodity;
import com.weltetia.common.entity.SubmitOrderInfo;
import com.weltetia.common.utils.pay.PayUtils;
import com.weltetia.corelib.utils.Log;
import com.weltetia.jdsdk.constant.Constants;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;

import org.json.JSONObject;

/**
 * Keeps a back-reference to the activity and reads and writes many of its package-private fields
 * directly.
 */
class OrderSubmitHandler implements Runnable{

    final NewFillOrderActivity activity;

    OrderSubmitHandler(NewFillOrderActivity act) {
        activity = act;
    }

    @Override
    public void run() {
        SubmitOrderInfo submitOrderInfo = activity.currentOrder.getSubmitOrderInfo();
        // Without a result nothing can be judged, so the progress indicator is hidden and
        // processing stops.
        if (submitOrderInfo == null) {
            activity.hideSubmitProgress();
            return ;
        }

        /** 地区有误 **/
        if (submitOrderInfo.isAreaWrong) {
            activity.hideSubmitProgress();
            // The wrong-area case is reported to the flow listener under code 2008, and processing
            // stops.
            activity.orderFlowListener.onFinish(2008);
            return;
        }

        /** 需要输入支付密码 **/
        if (submitOrderInfo.getIsInputPassword()) {
            activity.hideSubmitProgress();
            // Processing stops here and the activity shows dialog 1002 instead of going on.
            activity.showDialog(1002);
            return;
        }
        // The order id is stored in a field because doOnlinePay and the payment-failed dialog use
        // it later. An empty id or "0" counts as a failed submission.
        orderNo = submitOrderInfo.orderId;
        if (TextUtils.isEmpty(orderNo)
                || "0".equals(orderNo)) {// 订单提交失败，但不一定有提示信息
            activity.hideSubmitProgress();
            handleSubmitFailure(submitOrderInfo);
        } else {// 订单提交成功
            // Tracking runs before success handling. Its event parameter joins the order id and
            // the page tracking parameter with an underscore; for example, order 123 with tracking
            // parameter p gives "123_p".
            FillOrderMtaUtils.sendOrderExtData(activity.currentOrder, submitOrderInfo);
            // MTA页面统计
            String eventParam = orderNo + "_" + activity.getPageTrackParam();
            activity.onClickEventWithPageId("Neworder_SubmitSuccess", eventParam,
                    activity.getPageParam() + "_"
                    + SettlementTextHelper.getPaymentTypeText(activity.currentOrder) + "_"
                    + SettlementTextHelper.getShipmentParam(activity.currentOrder),
                    "SettleAccounts_OrderNew");
            // Invoice status is tracked only for orders that are not international.
            if (!activity.currentOrder.getIsInternational()) {
                String key = SettlementTextHelper.getInvoiceParam(activity.currentOrder);
                activity.onClickEventWithPageId(
                        "OrderInvoice_Confirm_Status", key,
                        activity.getPageParam(),
                        "SettleAccounts_OrderNew");
            }
            handleSubmitSuccess(submitOrderInfo);
        }
    }
    /**
     * Amount to pay, taken from the submit result on success. It keeps its previous value, which
     * starts as null, when the result has no price, and doOnlinePay does not pay while it is
     * empty.
     */
    String payablePrice;

    /**
     * 支付订单
     */
    final void doOnlinePay() {
        if (Log.D) {
            Log.d(NewFillOrderActivity.TAG, " -->> doOnlinePay ");
            Log.d(NewFillOrderActivity.TAG, " -->> sOrderNo ==" + orderNo);
        }
        // Presale is checked before international, so a presale international order sends "1".
        // Every other order sends "0".
        String mOrderType = "";
        if (activity.currentOrder.getIsPresale()) {
            mOrderType = "1";
        } else if (activity.currentOrder.getIsInternational()) {
            mOrderType = "2";
        } else {
            mOrderType = "0";
        }
        // When the submit result has its own order type, that type replaces the default "0".
        String submitType = "0";
        SubmitOrderInfo submitOrderInfo = activity.currentOrder.getSubmitOrderInfo();
        if (submitOrderInfo != null && !TextUtils.isEmpty(submitOrderInfo.getOrderType())){
            submitType = submitOrderInfo.getOrderType();
        }
        if (!TextUtils.isEmpty(orderNo) && !TextUtils.isEmpty(payablePrice)) {
            JSONObject jsonParam = new JSONObject();
            try {
                jsonParam.put("orderId", orderNo);
                jsonParam.put("orderType", submitType);
                jsonParam.put("orderTypeCode", mOrderType);
                jsonParam.put("payablePrice", payablePrice);
                jsonParam.put("fromActivity", "1");
                // Installment purchases also send the chosen installment count and a flag set to
                // "1".
                if (activity.isIousBuy){
                    jsonParam.put("baiTiaoNum", "" + activity.baiTiaoNum);
                    jsonParam.put("isGoodsDetailBaiTiaoFlag", "1");
                }
                // The flag is false when there is no payment code, or when the code is "talrinor"
                // and no bank card is bound. Otherwise it is true.
                boolean needUpdateCmdIdFlag = false;
                String payTypeCode = activity.getSubmitOrderInfo().getPaymentCode();
                boolean isBindBankCard = activity.getSubmitOrderInfo().isBindBankCard;
                if (payTypeCode != null && !TextUtils.isEmpty(payTypeCode)) {
                    needUpdateCmdIdFlag = "talrinor".equals(payTypeCode) && !isBindBankCard ? false : true;
                    jsonParam.put("payTypeCode", payTypeCode);
                    // For these two wallet codes, a receiver for their result broadcasts is
                    // registered at most once per activity. receiverRegistered stops a second
                    // registration when payment is attempted again.
                    if ("weixin".equals(payTypeCode) || "qqWalletPay".equals(payTypeCode)) {
                        if (!activity.receiverRegistered) {
                            activity.receiverRegistered = true;
                            IntentFilter intentFilter = new IntentFilter();
                            intentFilter.addAction("com.jd.wxPayResult");
                            intentFilter.addAction("com.jd.QQPayResult");
                            activity.localBroadcastManager.registerReceiver(activity.refreshReceiver, intentFilter);
                        }
                    }
                }
                // Payment progress and outcome arrive through the adapter, whose failed() calls
                // back into onPayFailed.
                PayUtils.doPay(activity, jsonParam, needUpdateCmdIdFlag, new PayCallbackAdapter(this));
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Order id from the latest submit result, set in run() before success or failure handling.
     */
    String orderNo;// 订单号
    /**
     * 支付失败时弹出dialog并提供“继续支付”“查看订单”按钮
     */
    final void onPayFailed() {
        activity.post(new PayFailedDialogRunnable(this));
    }

    /**
     * Maps payment type ids 1 to 4 to their display names. Every other id falls back to company
     * transfer; for example, id 5 returns "公司转账".
     */
    private String getPaymentWay() {
        if (activity.currentOrder.getIdPaymentType().intValue() == 1) {// 货到付款
            return "货到付款";
        } else if (activity.currentOrder.getIdPaymentType().intValue() == 2) {
            // 邮局汇款
            return "邮局汇款";
        } else if (activity.currentOrder.getIdPaymentType().intValue() == 3) {
            // 京东自提
            return "京东自提";
        } else if (activity.currentOrder.getIdPaymentType().intValue() == 4) {
            // 在线支付
            return "在线支付";
        }

        return "公司转账";
    }

    /**
     * 清空支付密码并提示信息
     */
    private void resetPasswordAndNotify(final SubmitOrderInfo submitOrderInfo) {
        if (activity.passwordCallback != null && submitOrderInfo != null) {

            if (activity.currentOrder != null) {
                activity.currentOrder.setPayPasswordValue("");
            }

            // handleSubmitFailure and the payment-failed dialog both check dialogOpen after this
            // call, so clearing it here lets those dialogs show.
            activity.dialogOpen = false;
            activity.post(new PaymentPasswordTipRunnable(this, submitOrderInfo));
        }
    }

    private void handleSubmitSuccess(SubmitOrderInfo submitOrderInfo) {
        if (submitOrderInfo == null) {
            return;
        }
        // A gift purchase broadcasts an event so the gift shop page can close.
        if (activity.giftbuy) {
            // 通知礼品购页面结束
            EventBus.getDefault().post(new BaseEvent("event_type_gift_shop_finish"));
        }
        // 同步购物车
        activity.syncCart();
        // Asks the server for the address list. DefaultAddressListener updates the global address
        // when the response arrives.
        fetchAddressList();
        resetPasswordAndNotify(submitOrderInfo);
        if (Log.D) {
            Log.d(NewFillOrderActivity.TAG, " orderPrice +-->> " + submitOrderInfo.getPrice());
        }
        // A null price keeps whatever payablePrice held before.
        if (submitOrderInfo.getPrice() != null) {
            payablePrice = submitOrderInfo.getPrice();
        }
        FillOrderMtaUtils.sendPackStatistics(activity.currentOrder, activity.selectedCartInfo, orderNo, payablePrice);
        Intent intent = null;

        // Online payment (type 4) with a non-empty amount other than "0" goes to doOnlinePay, and
        // the activity stays open for the payment callbacks. For example, price "59.90" pays
        // online, while price "0" takes the else branch, which clears the cart and finishes the
        // activity.
        if (submitOrderInfo.idPaymentType.intValue() == 4 && !TextUtils.isEmpty(payablePrice) && !TextUtils.equals(payablePrice, "0")) {
			/* 在线支付且金额不为0时发起支付*/
            doOnlinePay();
        } else {
            // 清空购物车
            clearCart();
            // Any exception while choosing or starting the next screen is printed. Even then,
            // finish() below still closes the activity.
            try {
                boolean isMixPayMent = activity.currentOrder.isMixPayMent();//是否混合支付
                // 跳转至订单信息页
                if (isMixPayMent && !TextUtils.isEmpty(payablePrice) && !TextUtils.equals(payablePrice, "0")) {
                    intent = new Intent(activity, MixPayMentActivity.class);
                } else if (!TextUtils.isEmpty(submitOrderInfo.successUrl)) {
                    PayUtils.doPayWithWebURL(activity, submitOrderInfo.successUrl, "1");
                    intent = null;
                } else {
                    intent = new Intent(activity,
                            CompleteOrderActivity.class);

                }

                if (intent != null) {
                    Bundle bundle = new Bundle();
                    bundle.putString("order_no",
                            orderNo);
                    bundle.putString("order_money",
                            payablePrice);
                    bundle.putString("order_way",
                            getPaymentWay());
                    // is_Easy_Buy is always sent as false.
                    boolean temp = false;

                    bundle.putBoolean("is_Easy_Buy", temp);
                    bundle.putBoolean("isMixPayMent", activity.currentOrder.isMixPayMent());
                    bundle.putString("transfersCode", submitOrderInfo.transfersCode);
                    bundle.putString("accountName", submitOrderInfo.accountName);
                    bundle.putString("account", submitOrderInfo.account);
                    bundle.putString("bankOfAccount", submitOrderInfo.bankOfAccount);
                    bundle.putString("unionPay", submitOrderInfo.unionPay);
                    bundle.putString("unionPayDes", submitOrderInfo.mUnionPayDes);
                    bundle.putString("transfersCodeDes", submitOrderInfo.transfersCodeDes);
                    bundle.putString("explain", submitOrderInfo.explain);
                    bundle.putString("paymentCode", submitOrderInfo.getPaymentCode());
                    bundle.putString("factPaymentName", submitOrderInfo.getFactPaymentName());
                    bundle.putBoolean("isBindBankCard", submitOrderInfo.isBindBankCard);
                    bundle.putString("transferJson", activity.currentOrder.transferJson);

                    // If the current order has no submit result, this throws inside the inner try,
                    // and the bundle is still sent without skus.
                    try {
                        bundle.putStringArray("skus", activity.currentOrder.getSubmitOrderInfo().skus);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                    // The whole current order is put on the intent as an extra. putExtras below
                    // then adds the bundle's entries alongside it.
                    intent.putExtra("ExtraNewCurrentOrder",
                            activity.currentOrder);
                    // order_msg is never empty: a single space is sent when there is no feedback
                    // message.
                    if (!TextUtils.isEmpty(submitOrderInfo.feedBackMsg)) {
                        bundle.putString("order_msg", submitOrderInfo.feedBackMsg);
                    } else {
                        bundle.putString("order_msg", " ");
                    }
                    intent.putExtras(bundle);
                    activity.startActivity(intent);
                }
                activity.hideSubmitProgress();
            } catch (Exception e) {
                e.printStackTrace();
            }
            activity.finish();
        }
    }

    /**
     * Separates stock problems, a missing town-level address, and every other server-side failure.
     */
    private void handleSubmitFailure(SubmitOrderInfo submitOrderInfo) {
        if (submitOrderInfo == null) {
            return;
        }
        // 无库存的商品
        ArrayList<OrderCommodity> noStockCommodityList = submitOrderInfo.getNoStockOrderCommodityList();
        if (noStockCommodityList != null && noStockCommodityList.size() > 0) {// 有库存问题
            // When this call acts it clears dialogOpen, so the check below then passes. Without a
            // password callback, dialogOpen keeps its earlier value.
            resetPasswordAndNotify(submitOrderInfo);
            if (!activity.dialogOpen) {
                // A big-item change is reported to the flow listener under code 2005 and sets
                // orderKind to 3, instead of showing a stock dialog.
                if (submitOrderInfo.bigItemChangeFlag) {
                    activity.orderFlowListener.onFinish(2005);
                    activity.orderKind = 3;
                }else {
                    showStockDialog(submitOrderInfo, noStockCommodityList);
                }
            }
        } else {
            Boolean isIdTown = submitOrderInfo.getIsIdTown();
            // The Boolean may be null, and null is treated as false.
            if (isIdTown != null && isIdTown) {
                // A non-empty server message is used instead of the built-in text.
                String message = TextUtils.isEmpty(submitOrderInfo.message)
                        ? activity
                        .getString(R.string.fill_order_no_idtown_dialog)
                        : submitOrderInfo.message;
                activity.showAddressUpdateDialog(
                        message,
                        activity.getString(R.string.fill_order_address_perfect_btn_text),
                        2012);
            } else {// 其它错误提示
                handleSubmitMessage(submitOrderInfo);
            }
        }
    }

    /**
     * Stock status 1 shows dialog 1003 and records an event. Status 3 shows 1003 for a gift
     * purchase whose out-of-stock list contains a main SKU with a non-empty id, and 1001
     * otherwise. Any other status shows nothing.
     */
    private void showStockDialog(SubmitOrderInfo submitOrderInfo,
                                 ArrayList<OrderCommodity> noStockCommodityList) {
        if (submitOrderInfo == null) {
            return;
        }
        if(submitOrderInfo.getStockStatus().intValue() == 1) {
            activity.showDialog(1003);
            activity.onClickEventWithPageId(
                    "Neworder_GotoPay_OutofStock_Popup",
                    "SettleAccounts_OrderNew");
        } else if (submitOrderInfo.getStockStatus().intValue() == 3) {
            if (activity.giftbuy) {
                String mainSkuId = "";
                for(OrderCommodity orderCommodity: noStockCommodityList) {
                    if(orderCommodity.isMainSku) {
                        mainSkuId = orderCommodity.getId();
                        break;
                    }
                }
                if(!TextUtils.isEmpty(mainSkuId)) {
                    activity.showDialog(1003);
                } else {
                    activity.showDialog(1001);
                }
            } else {
                activity.showDialog(1001);
            }
        }
    }

    /**
     * Branches on the server message type. 60065 with text goes to the password callback as an
     * error. 60123 opens dialog 1000 or 1002, depending on whether a payment password is enabled.
     * 600160 shows the message asynchronously. Anything else resets the password state and shows
     * an alert. A 60065 with an empty message falls through to that last branch.
     */
    private void handleSubmitMessage(SubmitOrderInfo submitOrderInfo) {
        if (submitOrderInfo == null) {
            return;
        }
        String message = submitOrderInfo.message;
        if(submitOrderInfo.getMessageType().intValue() == 60065 && !TextUtils.isEmpty(message)) {
            // Without a password callback, the error message is not shown anywhere.
            if(activity.passwordCallback != null) {
                activity.post(new PaymentPasswordErrorRunnable(this, message));
            }

        }else if(60123 == submitOrderInfo.getMessageType().intValue()) {
            if (!activity.currentOrder.getIsOpenPaymentPassword()) {
                activity.showDialog(1000);
            } else {
                activity.showDialog(1002);
            }
        }else if(600160 == submitOrderInfo.getMessageType().intValue()) {
            activity.showMessageAsync(message);
        } else {// 其它情况，提交订单失败
            resetPasswordAndNotify(submitOrderInfo);
            // An empty server message is replaced with a generic "submit failed, please retry"
            // text.
            if (TextUtils.isEmpty(message)) {
                message = "订单提交失败，请重试。";
            }
            // Error types 1008 (name), 1009 (id number) and 1010 (split order) are tracked; each
            // type shows the message in a plain alert.
            if (1008 == submitOrderInfo.errorType) {// 姓名有误
                FormHelper.showAlertDialog(activity, message, activity.getString(R.string.alert_comment_discuss_ok));
                activity.onClickEventWithPageId(
                        "Neworder_GlobalPurchsName_Popup",
                        "SettleAccounts_OrderNew");
            } else if (1009 == submitOrderInfo.errorType) {// 证件号码不正确
                activity.onClickEventWithPageId(
                        "Neworder_GlobalIDIncorrect",
                        "SettleAccounts_OrderNew");
                FormHelper.showAlertDialog(activity, message, activity.getString(R.string.alert_comment_discuss_ok));
            } else if (1010 == submitOrderInfo.errorType) {// 拆单
                activity.onClickEventWithPageId(
                        "Neworder_GlobalSplitOrder",
                        "SettleAccounts_OrderNew");
                FormHelper.showAlertDialog(activity, message, activity.getString(R.string.alert_comment_discuss_ok));
            } else {
                FormHelper.showAlertDialog(activity, message, activity.getString(R.string.alert_comment_discuss_ok));
            }
        }
    }

    /**
     * Passes the current order and a DefaultAddressListener to the requester, which delivers the
     * address list response asynchronously.
     */
    private void fetchAddressList(){
        activity.orderRequester.fetchAddressByOrder(activity.currentOrder,new DefaultAddressListener(this));
    }

    /**
     * Deletes all local cart and pack rows and sets the global flag that marks new cart content.
     * synchronized only serializes calls made through this same handler instance.
     */
    private synchronized void clearCart() {
        DB_CartTable.delAllCart();
        DB_PacksTable.delAllPacksCart();
        Constants.hasNewTocart = true;
    }
}
