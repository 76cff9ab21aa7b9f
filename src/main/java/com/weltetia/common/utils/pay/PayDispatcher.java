/*
 * Routes static payment requests to the current PayActionListener and reads a payment status from
 * JSON. Every dispatch method checks for a listener first, so installing null makes them all do
 * nothing. Some entry points drop an argument: payByBank ignores its bundle, payByUnion sends a
 * null PayFlow, and doPayCallbackWith ignores its activity.
 */
package com.weltetia.common.utils.pay;

import android.app.Activity;
import android.os.Bundle;

import com.weltetia.common.utils.CommonBase;

import org.json.JSONObject;

/**
 * Static facade forwarding to one PayActionListener: the payment stand-in PayUtils until
 * setPayCallback installs another, and a later call replaces it.
 */
public final class PayDispatcher {

    private static PayActionListener payCallback = new PayUtils();
    /**
     * JSON key that getPayStatus reads.
     */
    private static String payStatusKey = "payStatus";

    public static void setPayCallback(PayActionListener payCallback0){
        // Replaces the listener for all later calls on every thread that uses this class.
        payCallback = payCallback0;
    }

    public static void payByBank(Activity task, Bundle bundle){
        if(payCallback != null){
            payCallback.doBankPay(task);
        }
    }

    public static void payByJd(Activity task, Bundle bundle){
        if(payCallback != null){
            payCallback.doJdPay(task,bundle);
        }
    }

    public static void payByWeixin(Activity task, Bundle bundle){
        if(payCallback != null){
            payCallback.doWeixinPay(task,bundle);
        }
    }

    public static void payByUnion(Activity task, Bundle bundle ){
        if(payCallback != null){
            payCallback.unionAndWeiXinPay(task,bundle,null);
        }
    }
    
    public static void doPayFinishForward(String payment,CommonBase.BrowserNewUrlListener callback ){
    	if(payCallback != null){
    		payCallback.doPayFinishForward(payment,callback);
        }
    }

    public static void payUnion(Activity task){
        if(payCallback != null){
            payCallback.doUnionPay(task);
        }
    }
    public static void reDoJDPay(Activity task){
        if(payCallback != null){
            payCallback.reDoJDPay(task);
        }
    }
    public static void doPayCallbackWith(Activity task, Bundle bundle,CommonBase.BrowserNewUrlListener callback ){
        if(payCallback != null){
            payCallback.doPayCallback(bundle,callback);
        }
    }
    public static String getPayStatus(String json){
    	String payStatus = "";
    	try {
			JSONObject jsonObject = new JSONObject(json);
			// optString yields an empty string when the key is missing, and a parse failure is
			// caught, so {"payStatus":"1"} gives "1" while malformed text gives an empty string.
			payStatus = jsonObject.optString(payStatusKey);
		} catch (Exception e) {
		}
        return payStatus;
    }

}
