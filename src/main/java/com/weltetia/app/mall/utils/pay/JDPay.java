/*
 * Starts payment for an order and routes it to a payment channel or a web cashier desk. Each doPay
 * overload turns its input into query parameters and hands them to
 * CommonUtil.queryNewPayBrowserUrl or its settlement variant, together with a listener object
 * holding this JDPay, the activity and the callback. The package-private helpers launch the SDK
 * behind CommonUtil.doJDPay, WeiXin pay or QQ Wallet when the response data allows it. Otherwise
 * they open the cashier desk on the UI thread or show a dialog. Progress goes to PayStatusCallback
 * and failure to PayCallBackAllListener.failed, each only when the callback implements that
 * interface.
 */
package com.weltetia.app.mall.utils.pay;

import android.app.Activity;
import android.os.Bundle;
import android.text.TextUtils;

import com.weltetia.app.mall.R;
import com.weltetia.app.mall.utils.CommonUtil;
import com.weltetia.common.pay.PayApiHelper;
import com.weltetia.common.ui.JDDialog;
import com.weltetia.common.ui.JDDialogFactory;
import com.weltetia.common.utils.pay.PayCallBackAllListener;
import com.weltetia.common.utils.pay.PayCallbackListener;
import com.weltetia.common.utils.pay.PayProcessor;
import com.weltetia.common.utils.pay.PayStatusCallback;
import com.weltetia.common.weixin.WeiXinInfo;
import com.weltetia.common.weixin.WeiXinPayUtil;
import com.weltetia.jdsdk.JdSdk;
import com.weltetia.jdsdk.mta.JDMtaUtils;
import com.weltetia.jdsdk.utils.JSONObjectProxy;
import com.weltetia.jdsdk.utils.URLParamMap;
import com.tencent.mobileqq.openpay.data.pay.PayApi;

import org.json.JSONException;
import org.json.JSONObject;

public class JDPay implements PayProcessor {
	public void doPay(Activity activity, String orderId) {
		// Same as the callback form, with no listener to notify.
		doPay(activity, orderId, null);
	};

	public void doPay(Activity activity, String orderId,
			PayCallbackListener callback) {
		URLParamMap urlParamMap = new URLParamMap();
		urlParamMap.put("orderId", orderId);
		CommonUtil.queryNewPayBrowserUrl(urlParamMap, new FloorAnimation(this, activity, callback));
	}

	@Override
	public void doPayWithWebURL(Activity activity, final String news, String orderId){
		// A null activity drops the request without notifying anyone.
		if (activity != null) {
			activity.runOnUiThread(new CrashUploadCallback(this, activity, news, orderId));
		}
	}

	public void doPay(Activity activity, URLParamMap params) {
		doPay(activity, params, null);
	}

	public void doPay(Activity activity, URLParamMap params,
			PayCallbackListener callback) {
		// Null or empty parameters return silently, so the callback never hears back.
		if (params == null || params.isEmpty())
			return;
		CommonUtil.queryNewPayBrowserUrl(params, new PayUrlListener(this, activity, params,
				callback));
	}

	@Override
	public void doPay(Activity activity, Bundle bundle,
			PayCallbackListener callback) {
		if(bundle == null || bundle.isEmpty()) {
			return;
		}
		URLParamMap params = new URLParamMap();
		// Bundle.getString returns null for absent keys, so missing fields are still put; only
		// back_url is left out when null or empty.
		params.put("orderId", bundle.getString("orderId"));
		params.put("payablePrice", bundle.getString("payablePrice"));
		params.put("orderTypeCode", bundle.getString("orderTypeCode"));
		String back_url = bundle.getString("back_url");
		if(!TextUtils.isEmpty(back_url)){
			params.put("back_url", back_url);
		}
		params.put("orderType",bundle.getString("orderType"));
		CommonUtil.queryNewPayBrowserUrl(params , new BundleCashierUrlListener(this, activity, bundle, callback));
	}

	@Override
	public void doPay(Activity activity, JSONObject params,
			PayCallbackListener callback) {
		try {
			// fromActivity is removed from the caller's JSONObject before the query, so the
			// caller's object is changed and the value travels only in the listener.
			String fromActivity = params.optString("fromActivity");
			params.remove("fromActivity");
			CommonUtil.queryNewPayBrowserUrl(params, new FromActivityCashierUrlListener(this, activity, callback, fromActivity));
		} catch (JSONException e) {
			// A JSONException from the query is reported as failure, and only to
			// PayCallBackAllListener callbacks.
			if(callback != null && callback instanceof PayCallBackAllListener)
				((PayCallBackAllListener) callback).failed();
		}
	}

	@Override
	public void doPay(Activity activity, JSONObject params, String appId, PayCallbackListener callback) {
		try {
			CommonUtil.queryNewPayBrowserUrlForSettlementPay(params, new CountdownTask(this, callback, appId, activity, params));
		} catch (Exception e) {
			// Any exception from the settlement query is reported the same way.
			if(callback != null && callback instanceof PayCallBackAllListener)
				((PayCallBackAllListener) callback).failed();
		}
	}

	/**
	 * 调用京东支付接口
	 */
	final void dealJDPay(final JSONObjectProxy data, final PayCallbackListener callback, String orderId, String mNavigationOrderId, String backUrl,
			Activity activity) {
		// onPayResult is called first with the order ids and backUrl, before the channel is
		// chosen.
		if(callback !=null&&callback instanceof PayStatusCallback){
			PayStatusCallback mPayStatusCallback = (PayStatusCallback) callback;
			mPayStatusCallback.onPayResult(orderId, mNavigationOrderId, backUrl);
		}
		String _appId = data.optString("appId");
		String _sdkParam = data.optString("sdkParam");
		// The SDK path needs both appId and sdkParam; with either empty, the click is logged and
		// the cashier desk opens at backUrl instead.
		if(!TextUtils.isEmpty(_appId) && !TextUtils.isEmpty(_sdkParam)){
			// 调用京东支付SDK
			CommonUtil.getInstance().doJDPay(_appId, _sdkParam, activity);
			// onPayError follows right after the SDK is launched, before any payment result could
			// be known, and the method returns.
			if(callback!=null&&callback instanceof PayStatusCallback){
				PayStatusCallback mPayStatusCallback = (PayStatusCallback) callback;
				mPayStatusCallback.onPayError();
			}
			return;
		} else {
			JDMtaUtils.onClickWithPageId(JdSdk.getInstance().getApplication().getBaseContext(), "Neworder_Submit_JDPay_Auto", getClass().getSimpleName(), "SettleAccounts_OrderNew");
			gotoCashierDesk(activity, backUrl, callback, "1");
		}
	}

	final void gotoCashierDesk(final Activity activity, final String url, final PayCallbackListener callback, String source) {
		// Opening needs a non-null activity and a non-empty url; otherwise the callback is told of
		// failure and nothing opens.
		if (activity != null && !TextUtils.isEmpty(url)) {
			activity.runOnUiThread(new OpenCashierDeskRunnable(this, activity, url, source, callback));
		} else {
			if(callback != null && callback instanceof PayCallBackAllListener)
				((PayCallBackAllListener) callback).failed();
		}
	}

	/**
	 * Same rule as above, also passing notifyurl and orderId to the runnable that opens the desk.
	 */
	final void gotoCashierDesk(final Activity activity, final String url, final String notifyurl, final String orderId, final PayCallbackListener callback, String source) {
		if (activity != null && !TextUtils.isEmpty(url)) {
			activity.runOnUiThread(new ProductDetailClickListener(this, activity, url, source, orderId, notifyurl, callback));
		} else {
			if(callback != null && callback instanceof PayCallBackAllListener)
				((PayCallBackAllListener) callback).failed();
		}
	}

	/**
	 * 拉起微信支付
	 */
	final void dealWeiXinPay(JSONObjectProxy data, final Activity act, final PayCallbackListener callback, String params_url_encode, String orderId, String mNavigationOrderId) {
		// WeiXin pay needs the app installed and supporting pay; a missing body object falls back
		// to the cashier desk with the encoded params as its url.
		if (WeiXinPayUtil.isWeiXinInstalled()
				&& WeiXinPayUtil.isWeixinPaySupported()) {
			JSONObjectProxy _weiXinJsonParam = data.getJSONObjectOrNull("body");
			if (_weiXinJsonParam != null) {
				if(callback != null && callback instanceof PayStatusCallback){
					PayStatusCallback mPayStatusCallback = (PayStatusCallback) callback;
					mPayStatusCallback.onPayResult(orderId, mNavigationOrderId, params_url_encode);
				}
				WeiXinInfo req = new WeiXinInfo(
						_weiXinJsonParam);
				WeiXinPayUtil.doWeiXinPay(req);
				if(callback != null && callback instanceof PayStatusCallback){
					PayStatusCallback mPayStatusCallback = (PayStatusCallback) callback;
					mPayStatusCallback.onPayError();
				}
			} else {
				gotoCashierDesk(act, params_url_encode, callback, "1");
			}

		} else {
			// The message defaults to the not-installed text and switches to the unsupported-API
			// text only when the app is installed but cannot pay.
			String sMessage = act.getResources().getString(R.string.weixin_not_installed_message);
			if (WeiXinPayUtil.isWeiXinInstalled()
					&& !WeiXinPayUtil.isWeixinPaySupported()) {
				sMessage = act.getResources().getString(R.string.weixin_app_support_api_message);
			}
			if(callback != null && callback instanceof PayStatusCallback){
				PayStatusCallback mPayStatusCallback = (PayStatusCallback) callback;
				mPayStatusCallback.onPayError();
			}
			// The dialog offers two buttons, labeled with the forwardAllOrder and go_other_way
			// strings, each handled by its own listener object.
			final JDDialog mJDDialog = JDDialogFactory
					.getInstance()
					.createJdDialogWithStyle2(act, sMessage,
							act.getResources().getString(R.string.forwardAllOrder),
							act.getResources().getString(R.string.go_other_way));
			mJDDialog.setOnLeftButtonClickListener(new AnimationEndListener(this, mJDDialog, callback));
			mJDDialog.setOnRightButtonClickListener(new AnimationRefreshTask(this, mJDDialog, act, params_url_encode, callback));
			mJDDialog.show();
		}
	}

	/**
	 * 拉起QQ钱包支付
	 */
	final void dealQQWalletPay(JSONObjectProxy data, final Activity act,  final PayCallbackListener callback, String params_url_encode, String notifyurl, String orderId) {
		// Same flow as WeiXin pay: the PayApi built from data must pass checkParams, or the
		// cashier desk opens with the encoded params.
		if (PayApiHelper.isQQInstalled() && PayApiHelper.isQQPaySupported()) {
			PayApi api = PayApiHelper.createPayApi(data);
			if (api.checkParams()) {
				if(callback != null && callback instanceof PayStatusCallback){
					PayStatusCallback mPayStatusCallback = (PayStatusCallback) callback;
					mPayStatusCallback.onPayResult(notifyurl, orderId, params_url_encode);
				}
				PayApiHelper.doQQPay(api);
				if(callback != null && callback instanceof PayStatusCallback){
					PayStatusCallback mPayStatusCallback = (PayStatusCallback) callback;
					mPayStatusCallback.onPayError();
				}
			} else {
				gotoCashierDesk(act, params_url_encode, callback, "1");
			}
		} else {
			String sMessage = act.getResources().getString(R.string.qq_not_installed_message);
			if (PayApiHelper.isQQInstalled() && !PayApiHelper.isQQPaySupported()) {
				sMessage = act.getResources().getString(R.string.qq_app_support_api_message);
			}
			if(callback != null && callback instanceof PayStatusCallback){
				PayStatusCallback mPayStatusCallback = (PayStatusCallback) callback;
				mPayStatusCallback.onPayError();
			}
			final JDDialog mJDDialog = JDDialogFactory
					.getInstance()
					.createJdDialogWithStyle2(act, sMessage,
							act.getResources().getString(R.string.forwardAllOrder),
							act.getResources().getString(R.string.go_other_way));
			mJDDialog.setOnLeftButtonClickListener(new FloorAnimationManager(this, mJDDialog,  callback));
			mJDDialog.setOnRightButtonClickListener(new CrashUploader(this, mJDDialog, act, params_url_encode, callback));
			mJDDialog.show();
		}
	}

}
