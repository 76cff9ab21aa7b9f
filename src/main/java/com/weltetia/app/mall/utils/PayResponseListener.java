/*
 * Starts the payment step once the server answers a pay request, branching on the payType string.
 * onReady, onError and onEnd pass start, error and end to an optional progress listener. onEnd
 * then reads the body for types "4", "10", "12" or "13" and either starts the matching payment
 * call or shows a failure notice and reports the response to the ExceptionReporter. Some values
 * from the reply are written back into CommonUtil fields (tn, reAppId, reSdkParam) before the pay
 * call.
 */
package com.weltetia.app.mall.utils;

import android.app.Activity;

import com.weltetia.app.mall.R;
import com.weltetia.common.pay.PayApiHelper;
import com.weltetia.common.utils.CommonBase;
import com.weltetia.common.weixin.WeiXinInfo;
import com.weltetia.common.weixin.WeiXinPayUtil;
import com.weltetia.corelib.utils.Log;
import com.weltetia.jdsdk.JdSdk;
import com.weltetia.jdsdk.mta.JDMtaUtils;
import com.weltetia.jdsdk.network.toolbox.ExceptionReporter;
import com.weltetia.jdsdk.network.toolbox.HttpError;
import com.weltetia.jdsdk.network.toolbox.HttpGroup;
import com.weltetia.jdsdk.network.toolbox.HttpResponse;
import com.weltetia.jdsdk.utils.JSONObjectProxy;
import com.tencent.mobileqq.openpay.data.pay.PayApi;

class PayResponseListener implements HttpGroup.OnCommonListener {

    final CommonUtil                    util;
    final CommonBase.ProgresslListener  listener;
    /**
     * Compared as a string in every callback; values other than "4", "10", "12" and "13" lead to
     * no branch in onEnd.
     */
    final String                        payType;
    /**
     * Prefix of click-event labels. For example, order "123" yields "123_-6" for the WeiXin result
     * event and "123_0" for the JDPay fail event.
     */
    final String                        payOrderId;
    final Activity                      activity;
    /**
     * Receives the whole HttpResponse whenever a branch decides the reply is a business failure.
     */
    final ExceptionReporter             reporter;

    PayResponseListener(CommonUtil util, CommonBase.ProgresslListener listener, String payType, String payOrderId, Activity activity, ExceptionReporter reporter) {
        this.util = util;
        this.listener = listener;
        this.payType = payType;
        this.payOrderId = payOrderId;
        this.activity = activity;
        this.reporter = reporter;
    }

    @Override
    public void onReady(HttpGroup.HttpSettingParams httpSettingParams) {
        if (listener != null) {
            listener.onStart();
        }
    }

    @Override
    public void onError(HttpError error) {
        // The event recording sits inside the listener null check, so with no progress listener a
        // transport error records no click event.
        if (listener != null) {
            listener.onError();
            if ("10".equals(payType)) {
                JDMtaUtils.onClick(JdSdk.getInstance().getApplication().getBaseContext(), "JDcheckout_WeixinPayResult",
                        util.getClass().getName(), payOrderId + "_-6");

            }
            if ("12".equals(payType)) {
                JDMtaUtils.onClick(JdSdk.getInstance().getApplication().getBaseContext(), "JDcheckout_JDPayFail",
                        util.getClass().getName(), payOrderId + "_0");
            }
        }
    }

    @Override
    public void onEnd(HttpResponse httpResponse) {
        // The progress listener's onEnd runs before the body is read, so it is told the request
        // finished even when starting the payment then fails.
        if (listener != null) {
            listener.onEnd();
        }
        if ("4".equals(payType)) {
            // optString is used for every field, so an absent "code" gives a value that is not "0"
            // and takes the failure branch instead of throwing.
            JSONObjectProxy body = httpResponse.getJSONObject();
            String code = body.optString("code");
            String message = body.optString("message");
            String payMessage = body.optString("payMessage");
            if (Log.D) {
                Log.d("CommonUtil", "onEnd -->>unionPayV2 code=" + code + "  message=" + message);
            }
            if ("0".equals(code)) {
                // payMessage is kept on util.tn and also passed straight to doPay with the
                // activity.
                util.tn = payMessage;
                util.doPay(activity, payMessage);
            } else {
                util.showNoticeDialogStyle1(JdSdk.getInstance().getApplication().getString(R.string.unpay_failure));
                reporter.reportHttpBusinessException(httpResponse);
            }
        } else if ("10".equals(payType)) {
            JSONObjectProxy body = httpResponse.getJSONObject();
            String code = body.optString("code");
            String message = body.optString("message");
            // The WeiXin parameters come from the nested "body" object. A null result here sends
            // the reply to the failure branch even when code is "0".
            JSONObjectProxy wxinfoJsonObject = body.getJSONObjectOrNull("body");

            if (Log.D) {
                Log.d("CommonUtil", "weixinpay onEnd() -->> code=" + code + "  message = " + message);
            }

            if ("0".equals(code) && wxinfoJsonObject != null) {
                WeiXinInfo weixinInfo = new WeiXinInfo(wxinfoJsonObject);
                // The same WeiXinInfo is stored in WeiXinPayUtil before doWeiXinPay is called with
                // it.
                WeiXinPayUtil.setWeiXinInfo(weixinInfo);
                WeiXinPayUtil.doWeiXinPay(weixinInfo);
            } else {
                util.showNoticeDialogStyle1(JdSdk.getInstance().getApplication().getString(R.string.weixinpay_failure));
                // The failure records the WeiXin result event with the same "_-6" suffix that
                // onError uses for transport errors.
                JDMtaUtils.onClick(JdSdk.getInstance().getApplication().getBaseContext(), "JDcheckout_WeixinPayResult",
                        util.getClass().getName(), payOrderId + "_-6");
                reporter.reportHttpBusinessException(httpResponse);
            }
        } else if ("12".equals(payType)) {
            JSONObjectProxy body = httpResponse.getJSONObject();
            String code = body.optString("code");
            String message = body.optString("message");
            String reAppId = body.optString("appId");
            String reSdkParam = body.optString("sdkParam");
            if (Log.D) {
                Log.d("CommonUtil", "onEnd -->>jdPayV2 code=" + code + " message=" + message);
            }
            if ("0".equals(code)) {
                // appId and sdkParam are saved on CommonUtil first and then passed to doJDPay.
                util.reAppId = reAppId;
                util.reSdkParam = reSdkParam;
                util.doJDPay(reAppId, reSdkParam, activity);
            } else {
                // The JDPay fail event uses the "_0" suffix, as in onError.
                JDMtaUtils.onClick(JdSdk.getInstance().getApplication().getBaseContext(), "JDcheckout_JDPayFail",
                        util.getClass().getName(), payOrderId + "_0");
                util.showNoticeDialogStyle1(JdSdk.getInstance().getApplication().getString(R.string.jdpay_failure));
                reporter.reportHttpBusinessException(httpResponse);
            }
        } else if ("13".equals(payType)) {
            // This branch tests the response's getCode() rather than a "code" field in the body,
            // then builds a PayApi request from top-level body fields.
            if (httpResponse.getCode() == 0) {
                JSONObjectProxy body = httpResponse.getJSONObject();
                PayApi reqParams = new PayApi();
                // appId and callbackScheme are fixed strings; every other request field is copied
                // from the body.
                reqParams.appId = "QQ_WALLET_APP_ID";
                reqParams.serialNumber = body.optString("serialNumber");
                reqParams.callbackScheme = "JDQQWalletQQ_WALLET_APP_ID";
                reqParams.tokenId = body.optString("tokenId");
                reqParams.pubAcc = body.optString("pubAcc");
                reqParams.pubAccHint = body.optString("pubAccHint");
                reqParams.nonce = body.optString("nonce");
                reqParams.timeStamp = body.optLong("timeStamp");
                reqParams.bargainorId = body.optString("bargainorId");
                reqParams.sig = body.optString("sig");
                reqParams.sigType = body.optString("sigType");
                // checkParams decides whether the request reaches PayApiHelper.doQQPay. If it
                // rejects the request, the same notice and report follow as for a failing response
                // code.
                if (reqParams.checkParams()) {
                    PayApiHelper.doQQPay(reqParams);
                } else {
                    util.showNoticeDialogStyle1(JdSdk.getInstance().getApplication().getString(R.string.QQPay_failure));
                    reporter.reportHttpBusinessException(httpResponse);
                }
            } else {
                util.showNoticeDialogStyle1(JdSdk.getInstance().getApplication().getString(R.string.QQPay_failure));
                reporter.reportHttpBusinessException(httpResponse);
            }

        }
    }
}
