/*
 * Handles the HTTP round trip that starts a WeChat payment for one order. onReady adds orderId and
 * pin to the request's JSON params, skipping each one that is null or empty. onEnd reads message
 * and body from the reply. A body becomes a WxPayRequest that is stored on WxPayHelper and then
 * paid. With no body and a non-empty message, a prompt dialog is built for the current activity,
 * shown through a posted DialogShowRunnable, and the response is reported to the owner's
 * exceptionReporter. onError only logs.
 */
package com.weltetia.app.mall.utils;

import android.text.TextUtils;

import com.weltetia.app.mall.ActivityTracker;
import com.weltetia.common.BaseApplication;
import com.weltetia.app.mall.R;
import com.weltetia.common.ui.DialogController;
import com.weltetia.common.utils.HttpGroup;
import com.weltetia.common.wxpay.WxPayHelper;
import com.weltetia.common.wxpay.WxPayRequest;
import com.weltetia.corelib.utils.Log;
import com.weltetia.jdsdk.utils.JSONObjectProxy;

/**
 * 微信支付中的OnCommonListener
 */
final class WeixinPayListener implements HttpGroup.OnCommonListener{
    final String orderId;
	final String pin;
	/**
	 * The owning PayHelper, which gives the dialog access to commonUtil and supplies
	 * exceptionReporter.
	 */
	final PayHelper owner;

    WeixinPayListener(PayHelper paramCommonUtil, String paramString1, String paramString2) {
    	owner = paramCommonUtil;
        this.orderId = paramString1;
        this.pin = paramString2;
    }

    @Override
    public final void onEnd(HttpGroup.HttpResponse paramHttpResponse) {
        if (Log.D) {
            Log.d("CommonUtil", "weixinpay onEnd() -->> ");
        }
        JSONObjectProxy localJsonObjectProxy = paramHttpResponse.getJSONObject();
		if (Log.D) {
			Log.d("CommonUtil", "weixinpay onEnd() -->> jsonObject = "+localJsonObjectProxy);
		}
        String str = localJsonObjectProxy.getStringOrNull("message");
        JSONObjectProxy json = localJsonObjectProxy.getJSONObjectOrNull("body");
        if (Log.D) {
        	Log.d("CommonUtil", "weixinpay onEnd() -->>  message = " + str);
        	Log.d("CommonUtil", "weixinpay onEnd() -->>  json = " + json);
        }
        if (json == null) {
            // With no body and a null or empty message, onEnd ends here with no dialog and no
            // report.
            if (!TextUtils.isEmpty(str)) {
                final DialogController localDialogClickListenerBase = new OrderListDialog(this);
                localDialogClickListenerBase.setTitle(BaseApplication.getInstance().getString(R.string.prompt));
                localDialogClickListenerBase.setMessage(str);
                localDialogClickListenerBase.setNeutralButton(BaseApplication.getInstance().getString(R.string.ok));
                // prepare is called before each getCurrentMyActivity lookup, once for init and
                // again for post.
                ActivityTracker.prepare();
                localDialogClickListenerBase.init(ActivityTracker.getCurrentMyActivity().getThisActivity());
                ActivityTracker.prepare();
                // Show is posted to the activity as a DialogShowRunnable rather than called here,
                // so it runs after init whenever the activity runs posted work.
                ActivityTracker.getCurrentMyActivity().post(new DialogShowRunnable(this, localDialogClickListenerBase));
                owner.exceptionReporter.reportHttpBusinessException(paramHttpResponse);
            }
        } else {
        	WxPayRequest request = new WxPayRequest(json);
        	WxPayHelper.setRequest(request);
        	WxPayHelper.pay(request);
        }
    }

    @Override
    public final void onError(HttpGroup.HttpError paramHttpError) {
		if (Log.D) {
			Log.d("CommonUtil", "weixinpay onError() -->> ");
		}
    }

    @Override
    public final void onReady(HttpGroup.HttpSettingParams paramHttpSettingParams) {
        if (Log.D) {
            Log.d("CommonUtil", "weixinpay onReady() -->> orderId = " + this.orderId + " pinFinal = " + this.pin);
        }
        if (!TextUtils.isEmpty(this.orderId)) {
            paramHttpSettingParams.putJsonParam("orderId", this.orderId);
        }
        if (!TextUtils.isEmpty(this.pin)) {
            paramHttpSettingParams.putJsonParam("pin", this.pin);
        }
    }
}
