/*
 * Builds and sends the two receipt requests of the settlement flow. queryInvoiceData serialises
 * the order, the checked cart and optional flags into an "invoiceGeneral" request handled by
 * InvoiceQueryListener. openInvoiceSelector asks FillOrderController for usage rules, which
 * InvoiceRuleListener handles. Both listeners report back through postEvent, and ReceiptPresenter
 * consumes those events. The constructor's context must be both an IMyActivity and a BaseActivity,
 * because each method casts it.
 */
package com.weltetia.app.mall.settlement.ReceiptInfo.interactor;

import android.content.Context;
import android.text.TextUtils;

import com.weltetia.app.mall.utils.LoginUser;
import com.weltetia.cleanmvp.engine.HttpGroupUtil;
import com.weltetia.cleanmvp.presenter.BaseInteractor;
import com.weltetia.common.BaseActivity;
import com.weltetia.common.controller.FillOrderController;
import com.weltetia.common.entity.InvoiceInfoParams;
import com.weltetia.common.entity.NewCurrentOrder;
import com.weltetia.common.entity.cart.SubmitOrderProductInfo;
import com.weltetia.common.frame.IMyActivity;
import com.weltetia.common.utils.OrderHttpSetting;
import com.weltetia.corelib.utils.Log;
import com.weltetia.jdsdk.constant.Constants;
import com.weltetia.jdsdk.network.toolbox.ExceptionReporter;
import com.weltetia.jdsdk.network.toolbox.HttpSetting;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ReceiptInteractor extends BaseInteractor {
    public ReceiptInteractor(Context context){
        this.context = context;
    }
    /**
     * Log tag, also used by InvoiceQueryListener.
     */
    public static final String TAG = ReceiptInteractor.class.getSimpleName();
    private Context context;
    @Override
    public void cancleIO() {

    }

    @Override
    public void clearState(int type) {

    }

    public void queryInvoiceData(SubmitOrderProductInfo submitInfo, InvoiceInfoParams params, NewCurrentOrder newCurrentOrder, boolean confirmOrder){
        if (Log.D) {
            Log.d(TAG, "queryInvoinceAllData");
        }
        // A null order ends the call before any request is made, so no event follows.
        if (newCurrentOrder == null) {
            Log.e(TAG, "newCurrentOrder--->null");
            return;
        }

        // The order is held final so it can be handed to the listener, which writes the response's
        // invoice flags back into this same object.
        final NewCurrentOrder order = newCurrentOrder;

        boolean giftbuy = params.giftbuy;
        boolean solidCard = params.solidCard;
        boolean isYYS = params.mIsYYS;

        JSONObject params3 = new JSONObject();
        JSONObject orderStr = null;
        JSONObject cartStr = null;

        orderStr = order.toOrderStr();

        try {
            // payment type 4 is sent as type 1
            if (orderStr.optInt("IdPaymentType") == 4) {
                orderStr.put("IdPaymentType", 1);
            }
        } catch (JSONException e1) {
            if (Log.D) {
                e1.printStackTrace();
            }
        }
        // Easy-buy mode ignores submitInfo and sends one cart line with the configured product id
        // and quantity "1" as a string. If neither branch applies, cartStr stays null, and
        // org.json's put with a null value leaves "CartStr" out.
        if (Constants.bEasyBuy) {
            JSONArray prodArr = new JSONArray();
            JSONObject prod = new JSONObject();
            try {
                prod.put("Id", Constants.easyBuyProdId);
                prod.put("num", String.valueOf(1));
                prodArr.put(prod);
                cartStr = new JSONObject();
                cartStr.put("TheSkus", prodArr);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        } else if (submitInfo != null) {
            cartStr = submitInfo.toCheckedCartStr();
        }

        // Flags are put only when true, so the server sees a missing key rather than false. A
        // JSONException here skips the remaining puts, but the request is still sent with whatever
        // was already set.
        try {
            params3.put("OrderStr", orderStr);
            params3.put("CartStr", cartStr);
            params3.put("isSupportAllInvoice", true);
            if (giftbuy) {
                params3.put("giftBuy", giftbuy);
            }
            if (solidCard) {
                params3.put("solidCard", solidCard);
            }
            if (order.isIousBuy()) {
                params3.put("isIousBuy", order.isIousBuy());
            }
            if (isYYS) {
                params3.put("isYYS", isYYS);
            }

            if (order.getHasSopSku()) {
                params3.put("hasSopSku", order.getHasSopSku());
            }

            // A transferJson string that fails to parse is dropped, and the request goes out
            // without it.
            if (!TextUtils.isEmpty(order.transferJson)) {
                try {
                    params3.put("transferJson", new JSONObject(order.transferJson));
                } catch (Exception e) {
                    if (Log.D) {
                        e.printStackTrace();
                    }
                }
            }

            // 是否预售
            if(order.getIsPresale()) {
                params3.put("isPresale", true);
            }
            JSONObject loginuserinfo = LoginUser.getLoginUserInfo();
            // The pin is sent only for order confirmation and only when a user is logged in.
            if (loginuserinfo != null && confirmOrder){
                params3.put("pin",loginuserinfo.getString("pin"));
            }
        } catch (JSONException e2) {
            if (Log.D) {
                e2.printStackTrace();
            }
        }
        HttpSetting httpSetting3 = new OrderHttpSetting();
        httpSetting3.setFunctionId("invoiceGeneral");
        httpSetting3.setJsonParams(params3);
        final ExceptionReporter reporter3 = new ExceptionReporter(httpSetting3);
        httpSetting3.setListener(new InvoiceQueryListener(this,order,reporter3));
        // The request runs without user notification and with local file caching enabled, and is
        // queued on the asynchronous pool of the context activity.
        httpSetting3.setNotifyUser(false);
        httpSetting3.setLocalFileCache(true);
        new HttpGroupUtil().getHttpGroupaAsynPool((IMyActivity)context,null).add(httpSetting3);
    }

    public void openInvoiceSelector() {
        // The rules arrive in InvoiceRuleListener, which posts a receiptRuleData event.
        FillOrderController.queryUseRules((BaseActivity)context,2,new InvoiceRuleListener(this));

    }


}
