/*
 * Handles the reply to one goods request, tagged with the sequence number that was current when
 * the request started. On success it may replace the activity's ware-key map and total count, then
 * parses the wares into GoodsItem objects. It hands them with the request type to
 * TopActivity.postGoodsResult, while a null body or an error posts a failure instead.
 */
package com.weltetia.app.mall.top;

import com.weltetia.common.utils.HttpGroup;
import com.weltetia.jdsdk.utils.JSONObjectProxy;

import org.json.JSONArray;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;

/**
 * 商品请求的结果：第一页同时带回全部商品的key（之后的页按key取）和总数；只处理最新一次请求的结果
 */
final class GoodsRequestListener implements HttpGroup.OnEndListener, HttpGroup.OnErrorListener {

	final TopActivity activity;
	final int seq;
	final String requestType;

	GoodsRequestListener(TopActivity activity, int seq, String requestType) {
		this.activity = activity;
		this.seq = seq;
		this.requestType = requestType;
	}

	@Override
	public void onEnd(HttpGroup.HttpResponse httpResponse) {
		JSONObjectProxy json = httpResponse.getJSONObject();
		// Checked before anything is parsed, so an outdated reply cannot overwrite wareKeyMap or
		// totalCount.
		if (seq != activity.requestSeq || TopActivity.isUnavailable(activity)) {
			return;
		}
		if (json == null) {
			TopActivity.postGoodsResult(activity, requestType, false, null);
			return;
		}
		JSONArray keys = json.optJSONArray("wareKeys");
		if (keys != null) {
			LinkedHashMap<String, String> keyMap = new LinkedHashMap<String, String>();
			for (int i = 0; i < keys.length(); i++) {
				keyMap.put(keys.optString(i), keys.optString(i));
			}
			activity.wareKeyMap = keyMap;
			// Without totalCount the number of keys is used, so 30 keys give a total of 30.
			activity.totalCount = json.optInt("totalCount", keys.length());
		}
		List<GoodsItem> list = new ArrayList<GoodsItem>();
		JSONArray wares = json.optJSONArray("wares");
		for (int i = 0; wares != null && i < wares.length(); i++) {
			list.add(new GoodsItem(wares.optJSONObject(i)));
		}
		TopActivity.postGoodsResult(activity, requestType, true, list);
	}

	@Override
	public void onError(HttpGroup.HttpError httpError) {
		if (seq == activity.requestSeq) {
			TopActivity.postGoodsResult(activity, requestType, false, null);
		}
	}
}
