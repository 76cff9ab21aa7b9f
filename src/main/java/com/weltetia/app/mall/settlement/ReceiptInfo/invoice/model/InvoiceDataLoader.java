/*
 * Builds and sends the invoiceGeneral request from the current order, cart and invoice flags,
 * reorders invoice content options, and starts the invoice use-rule query. Results come back
 * asynchronously through InvoiceQueryListener and InvoiceRuleListener, which read the
 * package-visible callback field and report to the InvoiceCallback given at construction. The
 * context is cast to IMyActivity when sending and to BaseActivity when opening the rules, so it
 * must implement both for those calls.
 */
package com.weltetia.app.mall.settlement.ReceiptInfo.invoice.model;

import android.content.Context;

import com.weltetia.app.mall.utils.LoginUser;
import com.weltetia.cleanmvp.engine.HttpGroupUtil;
import com.weltetia.common.BaseActivity;
import com.weltetia.common.entity.InvoiceContent;
import com.weltetia.common.entity.InvoiceInfoNew;
import com.weltetia.common.entity.InvoiceInfoParams;
import com.weltetia.common.entity.NewCurrentOrder;
import com.weltetia.common.entity.cart.SubmitOrderProductInfo;
import com.weltetia.common.frame.IMyActivity;
import com.weltetia.common.ui.ListDialogEntity;
import com.weltetia.jdsdk.network.toolbox.ExceptionReporter;
import com.weltetia.common.utils.HttpGroup;
import com.weltetia.common.utils.OrderHttpSetting;
import com.weltetia.common.controller.FillOrderController;
import com.weltetia.corelib.utils.Log;
import com.weltetia.jdsdk.constant.Constants;

import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class InvoiceDataLoader {

    public static final String TAG = InvoiceDataLoader.class.getSimpleName();

    /**
     * Package-visible so the two listener classes can reach the caller's callbacks.
     */
    InvoiceCallback callback;
    private Context context;

    public InvoiceDataLoader(InvoiceCallback callback, Context context) {
        this.callback = callback;
        this.context = context;
    }

    public interface InvoiceCallback {
        public void onUseRulesLoaded(List<ListDialogEntity> useRuleItems);

        public void onInvoiceInfoLoaded(InvoiceInfoNew invoiceInfo);

        public void onContentLoaded(InvoiceContent invoiceContent);

        public void onQueryFailed();
    }

    /**
     * 查询发票信息
     */
    public final void queryInvoiceData(SubmitOrderProductInfo productInfo, final InvoiceInfoParams infoParams, NewCurrentOrder newCurrentOrder, boolean isLogin) {
        if (Log.D) {
            Log.d(TAG, "queryInvoinceAllData");
        }
        // Without an order nothing is sent and no callback fires, so the caller gets neither data
        // nor onQueryFailed.
        if (newCurrentOrder == null) {
            Log.e(TAG, "newCurrentOrder--->null");
            return;
        }
        final JSONObject jsonParams = new JSONObject();
        final JSONObject jsonOrderStr = newCurrentOrder.toOrderStr();
        try {
            // A payment type of 4 is sent as 1; the change is made on the JSON returned by
            // toOrderStr, and any other value passes through unchanged.
            if (jsonOrderStr.optInt("IdPaymentType") == 4) {
                jsonOrderStr.put("IdPaymentType",1);
            }
        } catch (JSONException e) {
            if (Log.D) {
                e.printStackTrace();
            }
        }
        JSONObject jsonCartStr = null;
        // In easy-buy mode the cart is a single SKU built from Constants.easyBuyProdId with
        // quantity "1", ignoring productInfo.
        if (Constants.bEasyBuy) {
            JSONObject theSkuJson = new JSONObject();
            JSONArray skusArray = new JSONArray();
            try {
            	theSkuJson.put("Id", Constants.easyBuyProdId);
                theSkuJson.put("num", "1");
                skusArray.put(theSkuJson);
                jsonCartStr = new JSONObject();
                jsonCartStr.put("TheSkus", skusArray);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        } else {
            // With no productInfo CartStr stays null, and org.json's put with a null value leaves
            // the key out of the request.
            if (productInfo != null) {
                jsonCartStr = productInfo.toCheckedCartStr();
            }
        }

        boolean giftbuy = infoParams.isGiftbuy();
        //是否单卡订单
        boolean solidCard = infoParams.isSolidCard();
        boolean ismIsYYS = infoParams.ismIsYYS();
        try {
            jsonParams.put("OrderStr", jsonOrderStr);
            jsonParams.put("CartStr", jsonCartStr);
            jsonParams.put("isSupportAllInvoice", true);
            // Each optional flag is added only when true, so false flags are absent from the
            // request rather than sent as false.
            if (giftbuy) {
                jsonParams.put("giftBuy", giftbuy);
            }
            if (solidCard) {
                jsonParams.put("solidCard", solidCard);
            }
            if (newCurrentOrder.isIousBuy()) {
                jsonParams.put("isIousBuy", newCurrentOrder.isIousBuy());
            }
            if (ismIsYYS) {
                jsonParams.put("isYYS", ismIsYYS);
            }
            if (newCurrentOrder.getHasSopSku()) {
                jsonParams.put("hasSopSku", newCurrentOrder.getHasSopSku());
            }

            // The pin is sent only for a logged-in query with stored user info; a missing pin key
            // throws JSONException, which the catch below logs in debug, and the request still
            // goes out without it.
            JSONObject mLoginJson = LoginUser.getLoginUserInfo();
            if(mLoginJson != null && isLogin) {
            	jsonParams.put("pin",mLoginJson.getString("pin"));
            }
        } catch (JSONException e) {
            if (Log.D) {
                e.printStackTrace();
            }
        }
        // User notification is off and local file caching is on; the listener gets the same
        // ExceptionReporter so bad responses are reported against this setting.
        HttpGroup.HttpSetting httpSetting = new OrderHttpSetting();
        httpSetting.setFunctionId("invoiceGeneral");
        httpSetting.setJsonParams(jsonParams);

        final ExceptionReporter exceptionReporter = new ExceptionReporter(httpSetting);

        httpSetting.setListener(new InvoiceQueryListener(this, exceptionReporter));
        httpSetting.setNotifyUser(false);
        httpSetting.setLocalFileCache(true);
        new HttpGroupUtil().getHttpGroupaAsynPool((IMyActivity) context, null).add(httpSetting);
    }

    /**
     * Returns null for null content. When a preferred key order exists, keys in that order come
     * first, then remaining supported keys in HashMap order; preferred keys missing from the
     * supported content are skipped. Example: order [B, A] with support {A:1, B:2, C:3} gives
     * {B:2, A:1, C:3}. Only this reordering branch calls onContentLoaded; otherwise
     * getSupportContent's map is returned as is.
     */
    public final Map<String, Object> buildContentMap(InvoiceContent invoiceContent) {
        Map<String, Object> map = null;
        if (invoiceContent != null) {
            List<String> solidGradUsualContent = invoiceContent.getSolidGradUsualContent();
            if (solidGradUsualContent != null && !solidGradUsualContent.isEmpty()) {
                // Working copy, so removing matched keys affects only this map and leaves just the
                // unmatched keys to append.
                Map<String, Object> supportMap = new HashMap<String, Object>();
                supportMap.putAll(invoiceContent.getSupportContent());
                Map<String, Object> sortedMap = new LinkedHashMap<String, Object>();
                for (String mapKey : solidGradUsualContent) {
                    if (supportMap.containsKey(mapKey)) {
                        sortedMap.put(mapKey, supportMap.get(mapKey));
                        supportMap.remove(mapKey);
                    }
                }
                map = new LinkedHashMap<String, Object>();
                map.putAll(sortedMap);
                if (!supportMap.isEmpty()) {
                    map.putAll(supportMap);
                }
                callback.onContentLoaded(invoiceContent);
            } else {
                map = invoiceContent.getSupportContent();
            }
        }
        return map;
    }

    public final void launchInvoiceDialog() {
        // Rule results arrive in InvoiceRuleListener, which hands them to onUseRulesLoaded; the 2
        // is passed through unchanged.
        FillOrderController.queryUseRules((BaseActivity) context, 2, new InvoiceRuleListener(this));
    }

}
