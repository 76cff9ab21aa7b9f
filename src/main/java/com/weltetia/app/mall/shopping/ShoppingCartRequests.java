package com.weltetia.app.mall.shopping;

import android.text.TextUtils;
import android.view.ViewGroup;

import com.weltetia.common.BaseActivity;
import com.weltetia.common.controller.ShoppingBaseController;
import com.weltetia.common.frame.IMyActivity;
import com.weltetia.common.utils.StatisticsReportUtil;
import com.weltetia.jdsdk.config.Configuration;
import com.weltetia.jdsdk.network.toolbox.HttpGroup;
import com.weltetia.jdsdk.network.toolbox.HttpSetting;

import org.json.JSONException;
import org.json.JSONObject;

public class ShoppingCartRequests extends ShoppingBaseController {
	/**
	 * Sends balanceBeans to the cart host on the activity's async pool, notifying the user and
	 * showing progress inside rootLayout.
	 */
	public static void requestBalanceBeans(final BaseActivity activity, ViewGroup rootLayout, HttpGroup.OnCommonListener listener) {
		HttpSetting httpSetting = new HttpSetting();
		httpSetting.setFunctionId("balanceBeans");
		JSONObject jsonObject = getCartRequestParam(null);
		httpSetting.setJsonParams(jsonObject);
		httpSetting.setListener(listener);
		httpSetting.setHost(Configuration.getCartHost());
		httpSetting.setNotifyUser(true);
		httpSetting.setProgressBarRootLayout(rootLayout);
		activity.getHttpGroupaAsynPool().add(httpSetting);
	}

	/**
	 * The request is built first but only sent when activity is non-null; with a null activity the
	 * listener never fires.
	 */
	public static void requestCartConfig(IMyActivity activity,
										 int type, String configIds, boolean needEffect,
										 boolean needNotifyUser, HttpGroup.OnAllListener listener) {
		JSONObject json = new JSONObject();
		// A JSONException is only printed; the request still goes out with whatever fields were
		// already put.
		try {
			json.put("cartuuid", StatisticsReportUtil.readCartUUID());
			json.put("type", type);
			// configIds is left out entirely when null or empty.
			if(!TextUtils.isEmpty(configIds)) {
				json.put("configIds", configIds);
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
		HttpSetting httpSetting = new HttpSetting();
		httpSetting.setFunctionId("cartConfig");
		httpSetting.setHost(Configuration.getCartHost());
		httpSetting.setJsonParams(json);
		httpSetting.setNotifyUser(needNotifyUser);
		// needEffect true sets effect 1, false sets 0.
		if(needEffect) {
			httpSetting.setEffect(1);
		} else {
			httpSetting.setEffect(0);
		}
		httpSetting.setListener(listener);
		if(null != activity) {
			activity.getHttpGroupaAsynPool().add(httpSetting);
		}
	}
}
