/*
 * Collects payment parameters for a hybrid web page and starts payment for an order. Parameters
 * from the launching intent, from the plugin's own JSON string and from each invoke call are
 * merged into one shared JSONObject, with later sources overwriting earlier keys. invoke then
 * reads the order fields from that merged object and picks a pay-back URL depending on whether a
 * React Native module is available. It then either opens the pay-back page directly for a zero
 * total or hands off to PayUtils.doPay. When onLoadInitPlugin has already run, its intent and
 * plugin parameters are in the merged object before invoke adds its own.
 */
package com.weltetia.common.hybrid.plugin;

import android.content.Intent;
import android.text.TextUtils;

import com.weltetia.app.mall.WebActivity;
import com.weltetia.app.mall.utils.MyActivity;
import com.weltetia.common.hybrid.HybridWebViewWrapper;
import com.weltetia.common.hybrid.api.Plugin;
import com.weltetia.common.jdreactFramework.modules.JDReactNativeSharedDataModule;
import com.weltetia.common.jdreactFramework.utils.ReactModuleAvailabilityUtils;
import com.weltetia.common.phonecharge.phone.PhoneChargeConstants;
import com.weltetia.common.utils.pay.PayResultCallback;
import com.weltetia.common.utils.pay.PayUtils;
import com.weltetia.corelib.utils.Log;

import java.util.Iterator;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class PayOrderPlugin extends Plugin {
    private static final String TAG = "PayOrderPlugin";
    /**
     * Raw parameter objects from the launching intent and from the plugin's JSON string, kept
     * after being merged into paramAll.
     */
    protected JSONObject paramIntent;
    protected JSONObject paramXml;
    /**
     * Merged parameters from every source; it is never cleared, so keys from earlier invoke calls
     * stay until a later source overwrites them.
     */
    protected JSONObject paramAll = new JSONObject();

    private String skuId;
    private MyActivity myActivity;
    /**
     * These public order fields are reassigned from the merged parameters on every invoke.
     */
    public String totalPrice;
    public String orderId;
    public String payBackUrl;
    public String orderTypeCode;
    public String orderType;

    @Override
    public void onLoadInitPlugin(HybridWebViewWrapper wrapper, String callbackId) {
        super.onLoadInitPlugin(wrapper, callbackId);
        try {
            Log.i(TAG, "PayOrderPlugin plugin action is " + getAction() + " the json array is " + getJsonParams());
            // A null intent object throws here, before anything is merged, and the generic catch
            // below swallows it.
            Log.i(TAG, "PayOrderPlugin plugin jsonararry from other activity is " + wrapper.jsonObjectFromIntent.toString());
            // An empty or null plugin parameter string yields an empty object instead of a parse
            // error.
            if (TextUtils.isEmpty(getJsonParams())) {
                paramXml = new JSONObject();
            } else {
                paramXml = new JSONObject(getJsonParams());
            }

            paramIntent = wrapper.jsonObjectFromIntent;

            // Intent values are merged before plugin values, so for a shared key the plugin value
            // wins; if parsing the plugin string failed, neither merge runs.
            putJsonObjectToParamsAll(paramIntent);
            putJsonObjectToParamsAll(paramXml);
        } catch (JSONException jsonException) {
            Log.e(TAG, "The json exception is " + jsonException.toString());
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * Copies every key of the given object into paramAll, overwriting existing keys, and records
     * totalPrice as text when that key is present. A failure on one key is caught inside the loop,
     * so the remaining keys are still copied.
     */
    public void putJsonObjectToParamsAll(JSONObject inputJSON) {
        Iterator<String> it = inputJSON.keys();
        while (it.hasNext()) {
            try {
                String key = it.next();
                Object o = inputJSON.get(key);
                Log.d(TAG, "key: " + key + " value: " + o.toString());
                if (key.equals("totalPrice")) {

                    Log.d(TAG, "Total price: " + totalPrice);
                    totalPrice = o.toString();
                }
                paramAll.put(key, o);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }

    }

    @Override
    public void invoke(String action, JSONArray args, String callbackId, boolean isERR) {
        Log.i(TAG, "the callbackId is " + callbackId + "");
        try {
            // The first argument must be a JSON object; an empty array or another type throws, and
            // the outer catch ends the call without paying.
            JSONObject jsonObject = (JSONObject) args.get(0);
            Log.d(TAG, "args to json -->> " + jsonObject);
            if (jsonObject != null){
                putJsonObjectToParamsAll(jsonObject);
            }

            Log.d(TAG, "params All -->> " + paramAll);
            // optString gives an empty string for a missing key, so these fields become empty
            // rather than null when a key is absent.
            this.orderId = paramAll.optString("orderId");
            this.totalPrice = paramAll.optString("totalPrice");
            this.payBackUrl = paramAll.optString("payBackUrl");  //暂时没用
            this.orderTypeCode = paramAll.optString("orderTypeCode");
            this.orderType = paramAll.optString("orderType");
            this.skuId = paramAll.optString("skuId");
            // The hybrid context must be a MyActivity; otherwise the cast throws and the outer
            // catch stops the call.
            myActivity = (MyActivity) getHybridWrapper().hybridContext;
            final boolean resultRN = ReactModuleAvailabilityUtils.getModuleAvailability("JDReactPaySuccess");
            final String resultBackupRN = ReactModuleAvailabilityUtils.getModuleBackupUrl("JDReactPaySuccess");
            // Only when the pay-success React Native module is available and has a non-empty
            // backup URL does that URL become the pay-back target, and the order data is shared
            // for that module; the order type code and order type are written there as fixed
            // values, not the ones read above.
            if (resultRN && !TextUtils.isEmpty(resultBackupRN)) {
                this.payBackUrl = resultBackupRN;
                JDReactNativeSharedDataModule.putData("orderId", ""+orderId);
                JDReactNativeSharedDataModule.putData("orderPrice", ""+totalPrice);
                JDReactNativeSharedDataModule.putData("orderTypeCode", "0");
                JDReactNativeSharedDataModule.putData("orderType", "34");
                JDReactNativeSharedDataModule.putData("from", "fromSearch");
                JDReactNativeSharedDataModule.putData("skuId", skuId);
                JDReactNativeSharedDataModule.putData("cardPwdFlag", "0");
            } else {
                // Otherwise the pay-back target is a fixed recharge page with the order id and
                // price appended as query parameters, for example orderId=123 and orderPrice=9.90.
                this.payBackUrl = "http://recharge.example/payback.html?orderId=" + orderId + "&orderPrice=" + totalPrice;
            }

            // A total of exactly "0" or "0.00" after trimming skips payment and opens the pay-back
            // page in a WebActivity; for example " 0.00 " opens the page, while "0.0" goes on to
            // payment.
            if (totalPrice!=null&&(totalPrice.trim().equals("0")|| totalPrice.trim().equals("0.00"))){
                Intent intent=new Intent(myActivity,WebActivity.class);
                intent.putExtra("isUseRightButton",false);
                intent.putExtra("url",this.payBackUrl);
                hybridWrapper.hybridContext.startActivity(intent);
            }else if(totalPrice==null||totalPrice.trim().isEmpty()||totalPrice.trim().equals("0")){
                Log.e(TAG,"total price is null,check your code");
            } else {
                // Any other total starts payment; an empty order type code or order type falls
                // back to "0" or "34", and an empty pay-back URL falls back to the phone-charge
                // default.
                PayUtils.doPay(myActivity, "" + orderId, (TextUtils.isEmpty(orderTypeCode) ? "0" : orderTypeCode), (TextUtils.isEmpty(orderType)? "34" : orderType), "" + totalPrice, (TextUtils.isEmpty(payBackUrl)?PhoneChargeConstants.DEFAULT_PAY_BACK_URL:payBackUrl), new PayResultCallback() {
                    // Both outcomes are only logged; no result is sent back to the web page.
                    @Override
                    public void failed() {
                        Log.d("############", " pay fail !!! ");
                    }

                    @Override
                    public void succeed() {
                        Log.d("############", " pay success !!! ");
                    }
                });

            }


        } catch (Exception e) {
            e.printStackTrace();
        }
    }

}
