package com.weltetia.common.utils;

import com.weltetia.app.mall.utils.CommonUtil;
import com.weltetia.jdsdk.network.toolbox.HttpSetting;

/**
 * Whether a floor's carousel takes part in recommendation (its banners are the recommended ones),
 * and a home floor's own request: its function id with its params as the JSON body, sent quietly;
 * after a pull-down refresh it goes to the network, else a cached answer may serve.
 */
public class HomeFloorHelper {
	private boolean enabled;
	private boolean refresh;

	public void setRefresh(boolean refresh) {
		this.refresh = refresh;
	}

	public HttpGroup.HttpSetting request(HttpGroup group, String functionId, String params, HttpGroup.HttpTaskListener listener) {
		HttpGroup.HttpSetting httpSetting = new HttpGroup.HttpSetting();
		httpSetting.setFunctionId(functionId);
		httpSetting.setJsonParams(JsonParamUtil.toJsonObject(params));
		httpSetting.setEffect(0);
		httpSetting.setNotifyUser(false);
		httpSetting.setCacheMode(refresh ? HttpSetting.CACHE_MODE_ONLY_NET : HttpSetting.CACHE_MODE_AUTO);
		CommonUtil.handleHomeConnectReadTimeByNetType(httpSetting);
		httpSetting.setListener(listener);
		group.add(httpSetting);
		return httpSetting;
	}

	public void setEnabled(boolean enabled) {
		this.enabled = enabled;
	}
}
