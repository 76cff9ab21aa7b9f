/*
 * Builds and queues the gift card requests: fetching the cards (getGiftCardNew), applying or
 * removing one card (useOrCancelLiPinKa) and the card rules. Both card requests build the same
 * parameters: a CartStr taken from the order or the checked cart item, the order flags, an
 * optional transferJson and isPresale. The apply request also adds an OrderStr naming the card.
 * Responses go to GiftCardListener and GiftCardUseListener, which post SettlementEvents through
 * this interactor, and runGiftCardController then reruns FillOrderController on the order.
 */
package com.weltetia.app.mall.settlement.interactor;

import android.text.TextUtils;

import com.weltetia.app.mall.settlement.invoice.SettlementTextHelper;
import com.weltetia.cleanmvp.presenter.BaseInteractor;
import com.weltetia.common.BaseActivity;
import com.weltetia.common.controller.FillOrderController;
import com.weltetia.common.entity.GiftCartInfo;
import com.weltetia.common.entity.NewCurrentOrder;
import com.weltetia.common.entity.cart.SubmitOrderProductInfo;
import com.weltetia.common.utils.OrderHttpSetting;
import com.weltetia.corelib.utils.Log;
import com.weltetia.jdsdk.network.toolbox.HttpGroup;

import org.json.JSONObject;

public class GiftCardInteractor extends BaseInteractor {
    @Override
    public void clearState(int taskId) {

    }

    @Override
    public void cancleIO() {


    }

    /**
     * 获取并刷新 礼品卡
     */
    public void getGiftCard(final BaseActivity baseActivity, final NewCurrentOrder order, final SubmitOrderProductInfo checkedCartItem) {
        // A null order returns silently, so no request is sent and no event is posted.
        if (order == null) {
            return;
        }
        OrderHttpSetting httpSetting = new OrderHttpSetting();
        httpSetting.setFunctionId("getGiftCardNew");

        try {
            // CartStr priority: for a 170 order it is built from the order; for a gift buy it is
            // the stored cart string, if one exists; otherwise it comes from the checked cart
            // item, and if that is null it is left out.
            if (order.is170()) {
                httpSetting.putJsonParam("CartStr", SettlementTextHelper.buildCartJson(order));
            } else if (order.isGiftbuy() && !TextUtils.isEmpty(order.getCartStr())) {
                httpSetting.putJsonParam("CartStr", new JSONObject(order.getCartStr()));
            } else if (null != checkedCartItem) {
                httpSetting.putJsonParam("CartStr", checkedCartItem.toCheckedCartStr());
            }
            // These four flags are always sent as true or false.
            httpSetting.putJsonParam("giftBuy", order.isGiftbuy());
            httpSetting.putJsonParam("isIousBuy", order.isIousBuy());
            httpSetting.putJsonParam("isInternational", order.getIsInternational());
            httpSetting.putJsonParam("isYYS", order.isYYS());
            if (!TextUtils.isEmpty(order.transferJson)) {
                // The inner try means a malformed transferJson only drops that one parameter, and
                // isPresale and the rest are still added.
                try {
                    httpSetting.putJsonParam("transferJson", new JSONObject(order.transferJson));
                } catch (Exception e) {
                    if (Log.D) {
                        e.printStackTrace();
                    }
                }
            }

            //isPresale -- 是否预售 是则传为true 否则不传
            if (order.getIsPresale()) {
                httpSetting.putJsonParam("isPresale", true);
            }

            httpSetting.setNotifyUser(false);
            httpSetting.setEffect(1);
        } catch (Exception e) {
            if (Log.E) {
                Log.e("EditJDCardInteractor", "refreshJDCard.Exception-->" + e.getMessage());
            }
        }
        // The listener writes the card data back into this same order before posting
        // refreshJdCardEnd.
        httpSetting.setListener(new GiftCardListener(this, order));
        baseActivity.getHttpGroupaAsynPool().add(httpSetting);
    }

    /**
     * 使用or取消礼品卡
     */
    public void useOrCancelGiftCard(final BaseActivity baseActivity, final NewCurrentOrder order,
                                    final SubmitOrderProductInfo checkedCartItem, final GiftCartInfo giftCardInfo,
                                    final boolean selected) {
        // A null order returns silently, with no request and no event.
        if (order == null) {
            return;
        }
        OrderHttpSetting httpSetting = new OrderHttpSetting();
        httpSetting.setFunctionId("useOrCancelLiPinKa");
        try {
            if (order.is170()) {
                httpSetting.putJsonParam("CartStr", SettlementTextHelper.buildCartJson(order));
            } else if (order.isGiftbuy() && !TextUtils.isEmpty(order.getCartStr())) {
                httpSetting.putJsonParam("CartStr", new JSONObject(order.getCartStr()));
            } else if (null != checkedCartItem) {
                httpSetting.putJsonParam("CartStr", checkedCartItem.toCheckedCartStr());
            }
            httpSetting.putJsonParam("giftBuy", order.isGiftbuy());
            httpSetting.putJsonParam("isIousBuy", order.isIousBuy());
            httpSetting.putJsonParam("isInternational", order.getIsInternational());
            httpSetting.putJsonParam("isYYS", order.isYYS());
            if (!TextUtils.isEmpty(order.transferJson)) {
                try {
                    httpSetting.putJsonParam("transferJson", new JSONObject(order.transferJson));
                } catch (Exception e) {
                    if (Log.D) {
                        e.printStackTrace();
                    }
                }
            }
            // OrderStr names the card by Id and Key; Selected true applies the card and false
            // removes it.
            JSONObject jsonOrder = new JSONObject();
            jsonOrder.put("Id", giftCardInfo.Id);
            jsonOrder.put("Key", giftCardInfo.Key);
            jsonOrder.put("Selected", selected);
            jsonOrder.put("needRemark", order.getNeedRemark());
            jsonOrder.put("isOpenPaymentPassword", order.getIsOpenPaymentPassword());
            httpSetting.putJsonParam("OrderStr", jsonOrder);

            //isPresale -- 是否预售 是则传为true 否则不传
            if (order.getIsPresale()) {
                httpSetting.putJsonParam("isPresale", true);
            }

            httpSetting.setNotifyUser(false);
            httpSetting.setEffect(1);
        } catch (Exception e) {
            if (Log.E) {
                Log.e("EditJDCardInteractor", "refreshJDCard.Exception-->" + e.getMessage());
            }
        }

        // Set outside the try, so it applies even if building the parameters threw.
        httpSetting.setOnTouchEvent(true);
        httpSetting.setListener(new GiftCardUseListener(this, order));
        baseActivity.getHttpGroupaAsynPool().add(httpSetting);
    }

    /**
     * 礼品卡选择后继续执行的程序
     */
    public void runGiftCardController(BaseActivity baseActivity, HttpGroup httpGroupPool,
                                      SubmitOrderProductInfo mCurrentProductInfo, NewCurrentOrder mOrder, FillOrderController.OrderCallback callback) {
        // Reruns the order fill with refresh set; an IllegalAccessException from the constructor
        // is only logged, and the callback is then not invoked from here.
        FillOrderController controller;
        try {
            controller = new FillOrderController(httpGroupPool, mCurrentProductInfo, mOrder);
            controller.setRefresh(true);
            controller.execute(callback);
        } catch (IllegalAccessException e) {
            if (Log.D) {
                e.printStackTrace();
            }
        }

    }

    /**
     * 礼品卡规则
     */
    public void getGiftCardRules(BaseActivity baseActivity) {
        // GiftCardRulesListener receives the result of this query.
        FillOrderController.queryUseRules(baseActivity, 5, new GiftCardRulesListener(this));
    }
}
