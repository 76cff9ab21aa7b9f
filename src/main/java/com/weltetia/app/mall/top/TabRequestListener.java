/*
 * Handles the topTabs response. The tabs and each tab's subtype list are parsed in the network
 * callback, then published to the activity's fields on the UI thread, where the first tab is
 * checked and the header is shown. The seq captured at construction is compared with
 * activity.requestSeq, so a response to a superseded request is dropped. A failed request only
 * turns the tab empty view into its loaded state with a refresh button.
 */
package com.weltetia.app.mall.top;

import com.weltetia.common.utils.HttpGroup;
import com.weltetia.jdsdk.utils.JSONObjectProxy;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 菜单Tab的请求结果：标题、Tab和各Tab的子分类，之后在UI线程显示头部并请求第一个Tab的商品
 */
final class TabRequestListener implements HttpGroup.OnEndListener, HttpGroup.OnErrorListener {

	final TopActivity activity;
	final int seq;

	TabRequestListener(TopActivity activity, int seq) {
		this.activity = activity;
		this.seq = seq;
	}

	@Override
	public void onEnd(HttpGroup.HttpResponse httpResponse) {
		JSONObjectProxy json = httpResponse.getJSONObject();
		// A newer request bumps activity.requestSeq, so an older listener's seq no longer matches
		// and its response is ignored.
		if (seq != activity.requestSeq || TopActivity.isUnavailable(activity) || json == null) {
			return;
		}
		final List<TabItem> tabs = new ArrayList<TabItem>();
		final Map<String, List<SubTypeInfo>> subTypes = new HashMap<String, List<SubTypeInfo>>();
		JSONArray tabArray = json.optJSONArray("tabs");
		for (int i = 0; tabArray != null && i < tabArray.length(); i++) {
			JSONObject tabJson = tabArray.optJSONObject(i);
			TabItem tab = new TabItem(tabJson);
			List<SubTypeInfo> list = new ArrayList<SubTypeInfo>();
			JSONArray subArray = tabJson.optJSONArray("subTypes");
			for (int j = 0; subArray != null && j < subArray.length(); j++) {
				list.add(new SubTypeInfo(subArray.optJSONObject(j)));
			}
			tabs.add(tab);
			// Subtypes are keyed by tab type. If two tabs share a type, both stay in the tab list,
			// but the later tab's list replaces the earlier one in the map.
			subTypes.put(tab.getType(), list);
		}
		final String title = json.optString("title");
		final String noDataMessage = json.optString("noDataMessage");
		// Parsing happens off the UI thread; only the field assignments and view changes are
		// posted to it.
		activity.runOnUiThread(new Runnable() {
			@Override
			public void run() {
				// Checked again because the activity can become unavailable between the post and
				// the run.
				if (TopActivity.isUnavailable(activity)) {
					return;
				}
				activity.title = title;
				activity.noDataMessage = noDataMessage;
				activity.tabList = tabs;
				activity.subTypeMap = subTypes;
				// With no tabs the current type is the empty string.
				activity.currentType = tabs.isEmpty() ? "" : tabs.get(0).getType();
				activity.tab1Button.setChecked(true);
				TopActivity.showHeader(activity);
			}
		});
	}

	@Override
	public void onError(HttpGroup.HttpError httpError) {
		activity.runOnUiThread(new Runnable() {
			@Override
			public void run() {
				// Unlike onEnd, no seq check is made here.
				if (!TopActivity.isUnavailable(activity)) {
					activity.tabEmptyView.changeEmptyViewToLoaded();
					activity.tabEmptyView.showRefreshBtn();
				}
			}
		});
	}
}
