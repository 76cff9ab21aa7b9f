/*
 * Builds request settings for the two top-list calls. topTabs fetches the tabs. topWareList is
 * sent either with type, subType and pageSize for a first page, or with an explicit key list for
 * later pages. Every setting uses effect 0.
 */
package com.weltetia.app.mall.top;

import com.weltetia.common.utils.HttpGroup;

import org.json.JSONArray;

/**
 * 榜单页的请求：菜单Tab和子分类（topTabs），某一子分类的商品（topWareList：第一页带回全部商品的key，之后按key取）
 */
final class TopRequests {

	private TopRequests() {
	}

	static HttpGroup.HttpSetting getTabsSetting() {
		HttpGroup.HttpSetting httpSetting = new HttpGroup.HttpSetting();
		httpSetting.setFunctionId("topTabs");
		httpSetting.setEffect(0);
		return httpSetting;
	}

	/**
	 * pageSize travels as a string, exactly as the caller passes it.
	 */
	static HttpGroup.HttpSetting getFirstPageSetting(String type, String subType, String pageSize) {
		HttpGroup.HttpSetting httpSetting = new HttpGroup.HttpSetting();
		httpSetting.setFunctionId("topWareList");
		httpSetting.putJsonParam("type", type);
		httpSetting.putJsonParam("subType", subType);
		httpSetting.putJsonParam("pageSize", pageSize);
		httpSetting.setEffect(0);
		return httpSetting;
	}

	static HttpGroup.HttpSetting getPageSetting(String[] keys) {
		HttpGroup.HttpSetting httpSetting = new HttpGroup.HttpSetting();
		httpSetting.setFunctionId("topWareList");
		JSONArray array = new JSONArray();
		// Keys keep the caller's order; an empty array sends "keys" as [].
		for (String key : keys) {
			array.put(key);
		}
		httpSetting.putJsonParam("keys", array);
		httpSetting.setEffect(0);
		return httpSetting;
	}
}
