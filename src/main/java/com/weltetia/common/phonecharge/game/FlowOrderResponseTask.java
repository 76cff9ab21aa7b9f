/*
 * Handles the server reply to a flow-recharge order detail query after OrderQueryListener posts
 * this task to the activity. It reads code, errorCode and errorMessage, and when
 * ChargeRequestUtils turns them into non-empty error text it only shows a toast. On success it
 * builds a FlowOrderDetail from the flowOrder object and branches on the listener's type: 0 starts
 * payment through PayUtils, 1 opens PhoneChargeActivity to buy again, and any other value does
 * nothing.
 */
package com.weltetia.common.phonecharge.game;

import com.weltetia.common.phonecharge.data.ChargeRequestUtils;

import android.content.Intent;
import android.text.TextUtils;

import com.weltetia.common.BaseActivity;
import com.weltetia.common.jdreactFramework.modules.JDReactNativeSharedDataModule;
import com.weltetia.common.jdreactFramework.utils.ReactModuleAvailabilityUtils;
import com.weltetia.common.phonecharge.PhoneChargeActivity;
import com.weltetia.common.phonecharge.model.FlowOrderDetail;
import com.weltetia.common.phonecharge.phone.DesCipher;
import com.weltetia.common.utils.HttpGroup;
import com.weltetia.common.utils.pay.PayUtils;
import com.weltetia.jdsdk.utils.JSONObjectProxy;
import com.weltetia.jdsdk.widget.ToastUtils;

import java.text.DecimalFormat;

import org.json.JSONObject;

/**
 * 处理流量订单详情查询结果：type 为 0 时发起支付，为 1 时跳转到充值页面再次购买
 */
/* package */final class FlowOrderResponseTask implements Runnable {
    final OrderQueryListener orderQueryListener;
    final HttpGroup.HttpResponse httpResponse;

    FlowOrderResponseTask(OrderQueryListener _listener, HttpGroup.HttpResponse _response) {
        orderQueryListener = _listener;
        httpResponse = _response;
    }

    @Override
    public final void run() {
    	JSONObjectProxy jsonProxy = httpResponse.getJSONObject();
		String code = jsonProxy.getStringOrNull("code");
        String errorCode = jsonProxy.getStringOrNull("errorCode");
        String errorMessage = jsonProxy.getStringOrNull("errorMessage");
        String errTip = ChargeRequestUtils.getErrorString(code, errorCode, errorMessage);
        if (!"".equals(errTip)) {
        	// 出错时提示再次购买失败
        	ToastUtils.shortToast("再次购买失败，请至充值中心充值");
        } else {
        	// 查询成功后根据 type 走不同流程
        	JSONObject flowOrderObj = jsonProxy.optJSONObject("flowOrder");
        	// A successful reply without a flowOrder object ends here with no toast and no
        	// navigation.
        	if(flowOrderObj != null) {
        		FlowOrderDetail flowOrderDetail = new FlowOrderDetail(jsonProxy.optJSONObject("flowOrder"));
				if (orderQueryListener.type == 0) {
					String payUrl = jsonProxy.optString("payback");
					// The decrypted and encoded mobile number is appended as the account query
					// parameter to the payback URL taken from the reply.
					payUrl += "?account=" + ChargeRequestUtils.encodeAccount(DesCipher.decrypt(flowOrderDetail.mobile,""));
					boolean isHasJDReactPaySuccessComponent = ReactModuleAvailabilityUtils.getModuleAvailability("JDReactPaySuccess");
					String url = ReactModuleAvailabilityUtils.getModuleBackupUrl("JDReactPaySuccess");
					// When the pay-success React module is available and has a non-empty backup
					// URL, the order data is shared with it and that URL replaces payUrl, so the
					// account parameter built above is not used.
					if(isHasJDReactPaySuccessComponent && !TextUtils.isEmpty(url)) {
						JDReactNativeSharedDataModule.putData("orderId", orderQueryListener.orderId + "");//订单号
						// The price shared with the module is fixed to two decimals, e.g. 12.5
						// becomes "12.50", while doPay below receives the value's plain string
						// form.
						JDReactNativeSharedDataModule.putData("orderPrice", new DecimalFormat("0.00").format(flowOrderDetail.onlinePay));//订单价格
						JDReactNativeSharedDataModule.putData("orderTypeCode", "0");
						JDReactNativeSharedDataModule.putData("orderType", "87");
						JDReactNativeSharedDataModule.putData("from", "OrderListOrDetail");//支付场景标记
						JDReactNativeSharedDataModule.putData("cardPwdFlag", "0");
						JDReactNativeSharedDataModule.putData("operator", flowOrderDetail.mutName);//运营商
						payUrl = url;
					}
					// The cast holds because OrderQueryListener only posts this task when its
					// context is a BaseActivity; the order id passed here comes from the reply,
					// while the shared data uses the id the query was sent with.
					PayUtils.doPay((BaseActivity) orderQueryListener.context, flowOrderDetail.orderId + "",
							"0", "87", flowOrderDetail.onlinePay + "",
							payUrl, new FlowOrderPayCallback(FlowOrderResponseTask.this));
				} else if(orderQueryListener.type == 1) {
					// 跳转到充值页面
					Intent intent = new Intent(orderQueryListener.context, PhoneChargeActivity.class);
					// The old order's area, face amount and decrypted mobile number go to the
					// charge page together with jumpType 3.
					intent.putExtra("jumpType", 3);
					intent.putExtra("areaUsed", flowOrderDetail.areaUsed);
					intent.putExtra("faceAmount", flowOrderDetail.faceAmount);
					intent.putExtra("mobile", DesCipher.decrypt(flowOrderDetail.mobile,""));
					orderQueryListener.context.startActivity(intent);
				}
        	}
        	
        }
    }
}
