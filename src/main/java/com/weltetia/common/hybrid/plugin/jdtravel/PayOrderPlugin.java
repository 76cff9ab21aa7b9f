/*
 * Starts payment for an order when the hybrid page calls "payOrder". invoke stores the order id
 * and price in fields, then getPayUrl sends an asynchronous "getQRecgPay" request to the travel
 * host with them. If a result object comes back, its payUrl opens in a WebActivity. If the request
 * fails, a dialog sends the user to the flight order list, and the paying flags in FlightPayState
 * and OrderPayState are cleared. Unknown actions get no callback here, and success sends no result
 * to the page.
 */
package com.weltetia.common.hybrid.plugin.jdtravel;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;

import com.weltetia.app.mall.WebActivity;
import com.weltetia.app.mall.utils.MyActivity;
import com.weltetia.common.BaseActivity;
import com.weltetia.common.hybrid.api.Plugin;
import com.weltetia.common.jdtravel.FlightOrderListActivity;
import com.weltetia.common.jdtravel.state.FlightPayState;
import com.weltetia.common.jdtravel.state.OrderPayState;
import com.weltetia.corelib.utils.Log;
import com.weltetia.jdsdk.config.Configuration;
import com.weltetia.jdsdk.network.toolbox.HttpError;
import com.weltetia.jdsdk.network.toolbox.HttpGroup;
import com.weltetia.jdsdk.network.toolbox.HttpResponse;
import com.weltetia.jdsdk.network.toolbox.HttpSetting;
import com.weltetia.jdsdk.utils.JSONObjectProxy;
import com.weltetia.jdsdk.utils.SerializableContainer;
import com.weltetia.jdsdk.utils.URLParamMap;
import com.weltetia.jdsdk.widget.ToastUtils;

import org.json.JSONArray;
import org.json.JSONObject;

public class PayOrderPlugin extends Plugin {
	private static final String TAG = "PayOrderPlugin";
	MyActivity myActivity;
	/**
	 * getPayUrl reads these fields, so invoke must set them before calling it; each payOrder call
	 * overwrites the previous order.
	 */
	private String orderId = "";
	private String orderPrice = "";
	
	@Override
	public void invoke(String action, JSONArray data, String callbackId, boolean pluginPage) {
		myActivity = (MyActivity) getHybridWrapper().hybridContext;
		if ("payOrder".equals(action)) {
			JSONObject json = data.optJSONObject(0);
			orderId = json.optString("orderID");
			orderPrice = json.optString("price");
			Log.d(TAG, "orderId: " + orderId + ", orderpRICWE:" + orderPrice);
			getPayUrl();
		}
	}

	/**
	 * Builds the request and queues it; both outcomes run their UI work through myActivity.post,
	 * so the field must still hold the activity when the response arrives.
	 */
	private void getPayUrl() {
		HttpSetting httpSetting = new HttpSetting();
		// host信息
		httpSetting.setHost(Configuration.getJDTravelHost());
		// 要调用的功能
		httpSetting.setFunctionId("getQRecgPay");
		// 所有参数封装到一个JSONObject里面
		httpSetting.putJsonParam("orderId", orderId );
		httpSetting.putJsonParam("orderPrice", orderPrice );
		httpSetting.putJsonParam("appid", "YOUR_APP_ID");
		httpSetting.setEffect(1);
		httpSetting.setListener(new HttpGroup.OnAllListener() {

			@Override
			public void onStart() {
			}

			@Override
			public void onProgress(int max, int progress) {
			}

			@Override
			public void onError(HttpError error) {
				myActivity.post(new Runnable() {
					@Override
					public void run() {
						AlertDialog.Builder builder = new AlertDialog.Builder(myActivity);
						// With cancel disabled, the only way out of the dialog is the button,
						// which always leaves for the order list.
						builder.setCancelable(false);
						builder.setMessage("支付窗口打开失败，请到订单中心尝试支付");
						builder.setPositiveButton("确定", new DialogInterface.OnClickListener() {

							@Override
							public void onClick(DialogInterface dialog, int which) {
								Intent intent = new Intent(myActivity, FlightOrderListActivity.class);
								// CLEAR_TOP removes activities above an existing order list in the
								// task, and finish() closes the current page as well.
								intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
								intent.putExtra("com.360buy:clearTopFlag", true);
								myActivity.startActivity(intent);
								myActivity.finish();
							}
						});
						builder.show();
						// The flags are cleared as soon as the dialog is shown, not when the user
						// taps the button.
						FlightPayState.setPaying(false);
						OrderPayState.setPaying(false);								
					}
				});
			}

			@Override
			public void onEnd(final HttpResponse response) {
				myActivity.post(new Runnable() {
					@Override
					public void run() {
						JSONObjectProxy mJSONObject = response.getJSONObject();
						if(mJSONObject!=null){
							String message = mJSONObject.getStringOrNull("errorMessage");
							// The error toast does not stop the flow: a non-empty errorMessage is
							// shown even when a result also arrives and the pay page opens.
							if(message!=null && !"".equals(mJSONObject.getStringOrNull("errorMessage")))
								ToastUtils.shortToast(myActivity, mJSONObject.getStringOrNull("errorMessage"));
							
							JSONObjectProxy result =  mJSONObject.getJSONObjectOrNull("result");
							// The paying flags stay set while the pay page opens. They are cleared
							// only when no result object comes back. A null response JSON clears
							// them too.
							if(result!=null){
								// A missing payUrl gives "", and the WebActivity is still started
								// with an empty "to" value.
								String payUrl = result.optString("payUrl");
								
								URLParamMap map = new URLParamMap();
								map.put("to", payUrl);
								
								BaseActivity  activity = myActivity;
								if(activity!=null){
									Intent intent = new Intent(activity, WebActivity.class);
									SerializableContainer urlParamMap = new SerializableContainer();
									urlParamMap.setMap(map);
									intent.putExtra("urlParamMap", urlParamMap);
									intent.putExtra("urlAction", "to");
									intent.putExtra("com.360buy:clearHistoryFlag", true);
									activity.startActivityInFrameWithNoNavigation(intent);
								}
							}else{
								FlightPayState.setPaying(false);
								OrderPayState.setPaying(false);								
							}								
						}else{
							FlightPayState.setPaying(false);
							OrderPayState.setPaying(false);
						}
					}
				});
			}
		});
		// Nothing happens until the activity's async pool runs the request; the listener above
		// handles the reply.
		myActivity.getHttpGroupaAsynPool().add(httpSetting);	
	}
}
