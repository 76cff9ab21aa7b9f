/*
 * Decides what to do with the payment channel response by its functionId. The weixin channel
 * starts the app payment or shows a dialog, and talrinor passes appId and sdkParam to
 * CommonUtil.doJDPay. quick, baiTiaoPay, weiXinDFPay or an isHtml response open the URL the
 * response returns. Every other case, including a nonzero code or a failed request, falls back to
 * the default cashier URL from SettlementCallback. If that URL is empty or there is no activity,
 * the pay callback gets failed(). Each launch goes through SuccessLaunchRunnable on the UI thread
 * with source "1".
 */
package com.weltetia.app.mall.utils.pay;

import android.text.TextUtils;

import com.weltetia.app.mall.R;
import com.weltetia.app.mall.utils.CommonUtil;
import com.weltetia.common.BaseApplication;
import com.weltetia.common.ui.JDDialog;
import com.weltetia.common.ui.JDDialogFactory;
import com.weltetia.common.utils.HttpGroup;
import com.weltetia.common.utils.pay.PayFlow;
import com.weltetia.common.utils.pay.PayResultCallback;
import com.weltetia.common.wxpay.WxPayHelper;
import com.weltetia.common.wxpay.WxPayRequest;
import com.weltetia.jdsdk.mta.JDMtaUtils;
import com.weltetia.jdsdk.utils.JSONObjectProxy;

/**
 * 处理支付渠道数据请求的结果
 * 
 */
final class SettlementResponseListener implements HttpGroup.OnCommonListener {
	/**
	 * Supplies the manager, activity, pay callback and payment type; the dialog listeners reach
	 * them as parent.parent.
	 */
	final SettlementCallback parent;

	/**
	 * The default cashier URL, used whenever the channel response cannot be used; orderId is what
	 * PayFlow.onFailedWithMessage receives.
	 */
	final String url;
	final String orderId;

	SettlementResponseListener(SettlementCallback parent, String url,
			String orderId) {
		this.parent = parent;
		this.url = url;
		this.orderId = orderId;
	}

	@Override
	public void onError(HttpGroup.HttpError error) {
		// For the talrinor type, a failed request is logged with the same event as an empty talrinor
		// SDK response.
		if ("talrinor".equals(parent.paymentType)) {
			JDMtaUtils.onClickWithPageId(
					BaseApplication.getInstance().getBaseContext(),
					"Neworder_Submit_JDPay_Auto", parent.manager.getClass()
							.getSimpleName(),
					"SettleAccounts_OrderNew");
		}
		// Even a failed channel request still opens the default URL when there is one.
		if (parent.activity != null && !TextUtils.isEmpty(url)) {
			parent.activity.runOnUiThread(new SuccessLaunchRunnable(parent.manager,parent.activity,url,"1",parent.payCallback));
		} else { // 按照失败处理
			if (parent.payCallback != null
					&& parent.payCallback instanceof PayResultCallback) {
				((PayResultCallback) parent.payCallback).failed();
			}
		}
	}

	@Override
	public void onEnd(HttpGroup.HttpResponse httpResponse) {
		// A nonzero code leaves ID null, so no named channel matches, the final code check also
		// fails, and control reaches the last else. For example, code 1 with any body uses the
		// default URL.
		String ID = httpResponse.getCode() == 0 ? httpResponse.getJSONObject()
				.optString("functionId") : null;
		if (httpResponse.getCode() == 0
				&& "weixin".equals(ID)) { // 微信支付
			// The app payment is tried only when the app is installed and its version is
			// supported; otherwise the dialog branch below runs.
			if (WxPayHelper.isWeChatInstalled() && WxPayHelper.getInstance().isVersionSupported()) {
				// PayFlow hears onFailedWithMessage(orderId) first, and onRetry only after
				// startPay has been called with a body.
				if (parent.payCallback != null
						&& parent.payCallback instanceof PayFlow) {
					((PayFlow) parent.payCallback).onFailedWithMessage(orderId);
				}
				JSONObjectProxy body = httpResponse.getJSONObject()
						.getJSONObjectOrNull("body");
				// A response without a body object falls back to the default URL, as if the
				// channel were unusable.
				if (body != null) {
					WxPayHelper.startPay(new WxPayRequest(body));
					if (parent.payCallback != null
							&& parent.payCallback instanceof PayFlow) {
						((PayFlow) parent.payCallback).onRetry();
					}
				} else {
					if (parent.activity != null && !TextUtils.isEmpty(url)) {
						parent.activity.runOnUiThread(new SuccessLaunchRunnable(parent.manager,parent.activity,url,"1",parent.payCallback));
					} else { // 按照失败处理
						if (parent.payCallback != null
								&& parent.payCallback instanceof PayResultCallback) {
							((PayResultCallback) parent.payCallback).failed();
						}
					}
				}
			} else {
				// Without an activity no dialog can be built, so the callback gets failed() and
				// the method returns.
				if (parent.activity == null) { // 按照失败处理
					if (parent.payCallback != null
							&& parent.payCallback instanceof PayResultCallback) {
						((PayResultCallback) parent.payCallback).failed();
					}
					return;
				}
				// The not-installed text is the default and is replaced by the version text when
				// the app is installed but unsupported. For example, installed but unsupported
				// shows weixin_app_support_api_message.
				String content = parent.activity.getResources().getString(
						R.string.weixin_not_installed_message);
				if (WxPayHelper.isWeChatInstalled() && !WxPayHelper.getInstance().isVersionSupported()) {
					content = parent.activity.getResources().getString(
							R.string.weixin_app_support_api_message);
				}

				// onRetry is called before the dialog appears, whichever button is pressed later.
				if (parent.payCallback != null
						&& parent.payCallback instanceof PayFlow) {
					((PayFlow) parent.payCallback).onRetry();
				}

				// 已安装但不支持支付时提示版本问题，未安装时提示未安装
				final JDDialog normalDialog = JDDialogFactory.getInstance().createJdDialogWithStyle2(parent.activity, content, parent.activity.getResources().getString(R.string.forwardAllOrder), parent.activity.getResources().getString(R.string.go_other_way));

				// 取消
				normalDialog.setOnLeftButtonClickListener(new CancelClickListener(SettlementResponseListener.this, normalDialog));
				// The right button goes to RetryClickListener, which opens the default URL. Both
				// listeners dismiss the dialog they are given before acting.
				normalDialog.setOnRightButtonClickListener(new RetryClickListener(SettlementResponseListener.this, normalDialog));
				normalDialog.show();
			}
		} else if (httpResponse.getCode() == 0
				&& "talrinor".equals(ID)) { // 网银钱包
			if (parent.payCallback != null
					&& parent.payCallback instanceof PayFlow) {
				((PayFlow) parent.payCallback).onFailedWithMessage(orderId);
			}
			// optString returns an empty string for a missing key, so the isEmpty test below
			// catches both absent and empty values.
			String appId = httpResponse.getJSONObject().optString("appId");
			String sdkParam = httpResponse.getJSONObject()
					.optString("sdkParam");
			if (TextUtils.isEmpty(appId) || TextUtils.isEmpty(sdkParam)) {
				// A missing appId or sdkParam is logged, then handled like an unusable channel by
				// falling back to the default URL.
				JDMtaUtils.onClickWithPageId(
						BaseApplication.getInstance().getBaseContext(),
						"Neworder_Submit_JDPay_Auto", parent.manager
								.getClass().getSimpleName(),
						"SettleAccounts_OrderNew");
				if (parent.activity != null && !TextUtils.isEmpty(url)) {
					parent.activity.runOnUiThread(new SuccessLaunchRunnable(parent.manager,parent.activity,url,"1",parent.payCallback));
				} else {// 按失败处理
					if (parent.payCallback != null
							&& parent.payCallback instanceof PayResultCallback) {
						((PayResultCallback) parent.payCallback).failed();
					}
				}
			} else {
				// 直接调起京东支付的sdk
				CommonUtil.getInstance().doJDPay(appId, sdkParam,
						parent.activity);
				// onRetry follows straight after the SDK call returns, without any result from it.
				if (parent.payCallback != null
						&& parent.payCallback instanceof PayFlow) {
					((PayFlow) parent.payCallback).onRetry();
				}
			}
		} else if (httpResponse.getCode() == 0
				&& ("quick".equals(ID)
						|| "baiTiaoPay".equals(ID) || "weiXinDFPay"
						.equals(ID))) { // 通过url支付的方式
			// These three channels carry their own payment URL in the response, which is opened in
			// place of the default one.
			String urlString = httpResponse.getJSONObject().optString("url");
			if (!TextUtils.isEmpty(urlString)) {
				if (parent.activity != null && !TextUtils.isEmpty(urlString)) {
					parent.activity.runOnUiThread(new SuccessLaunchRunnable(parent.manager,parent.activity,urlString,"1",parent.payCallback));
				} else { // 按照失败处理
					if (parent.payCallback != null
							&& parent.payCallback instanceof PayResultCallback) {
						((PayResultCallback) parent.payCallback).failed();
					}
				}
			} else { // 如果获取不到url就使用默认页面
				if (parent.activity != null && !TextUtils.isEmpty(url)) {
					parent.activity.runOnUiThread(new SuccessLaunchRunnable(parent.manager,parent.activity,url,"1",parent.payCallback));
				} else { // 按照失败处理
					if (parent.payCallback != null
							&& parent.payCallback instanceof PayResultCallback) {
						((PayResultCallback) parent.payCallback).failed();
					}
				}
			}
		} else if (httpResponse.getCode() == 0) { // 其他支付方式
			// optBoolean returns false when isHtml is absent, so such a response goes straight to
			// the default page.
			if (httpResponse.getJSONObject().optBoolean("isHtml")) {
				final String urlString = httpResponse.getJSONObject()
						.optString("url");
				if (!TextUtils.isEmpty(urlString)) {
					if (parent.activity != null && !TextUtils.isEmpty(urlString)) {
						parent.activity.runOnUiThread(new SuccessLaunchRunnable(parent.manager,parent.activity,urlString,"1",parent.payCallback));
					} else { // 按照失败处理
						if (parent.payCallback != null
								&& parent.payCallback instanceof PayResultCallback) {
							((PayResultCallback) parent.payCallback).failed();
						}
					}
				} else { // 使用默认页面
					if (parent.activity != null && !TextUtils.isEmpty(url)) {
						parent.activity.runOnUiThread(new SuccessLaunchRunnable(parent.manager,parent.activity,url,"1",parent.payCallback));
					} else { // 按照失败处理
						if (parent.payCallback != null
								&& parent.payCallback instanceof PayResultCallback) {
							((PayResultCallback) parent.payCallback).failed();
						}
					}
				}
			} else { // 使用默认页面
				if (parent.activity != null && !TextUtils.isEmpty(url)) {
					parent.activity.runOnUiThread(new SuccessLaunchRunnable(parent.manager,parent.activity,url,"1",parent.payCallback));
				} else { // 按照失败处理
					if (parent.payCallback != null
							&& parent.payCallback instanceof PayResultCallback) {
						((PayResultCallback) parent.payCallback).failed();
					}
				}
			}
		} else { // 使用默认提供的url
			// Reached for any nonzero response code.
			if (parent.activity != null && !TextUtils.isEmpty(url)) {
				parent.activity.runOnUiThread(new SuccessLaunchRunnable(parent.manager,parent.activity,url,"1",parent.payCallback));
			} else { // 按照失败处理
				if (parent.payCallback != null
						&& parent.payCallback instanceof PayResultCallback) {
					((PayResultCallback) parent.payCallback).failed();
				}
			}
		}
	}

	/**
	 * Nothing needs to be set on the request before it is sent.
	 */
	@Override
	public void onReady(HttpGroup.HttpSettingParams httpSettingParams) {
	}

}
