/*
 * Parses the category response into row maps on the callback thread, then posts a task to the
 * fragment that swaps the list contents and refreshes the adapter. toItems is shared with
 * CategoryRequestListener, and an empty result is reported but still replaces the list.
 */
package com.weltetia.app.mall.category;

import android.view.View;

import com.weltetia.common.utils.HttpGroup;
import com.weltetia.jdsdk.network.toolbox.ExceptionReporter;
import com.weltetia.jdsdk.utils.JSONArrayPoxy;
import com.weltetia.jdsdk.utils.JSONObjectProxy;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * catelogy 请求的回调：返回的 catelogyList 填进列表，加载完显示“更多”按钮。
 */
final class CategoryReloadListener implements HttpGroup.OnEndListener, HttpGroup.OnErrorListener {
	final JDCategoryListFragment fragment;
	final ExceptionReporter reporter;

	CategoryReloadListener(JDCategoryListFragment fragment, ExceptionReporter reporter) {
		this.fragment = fragment;
		this.reporter = reporter;
	}

	/** catelogyList 的每一项变成列表的一行：name、cid、cLevel、levelFirst、imgUrl */
	static List<Map<String, Object>> toItems(HttpGroup.HttpResponse response) {
		List<Map<String, Object>> out = new ArrayList<Map<String, Object>>();
		JSONObjectProxy json = response.getJSONObject();
		// A missing body or a missing catelogyList gives an empty list rather than an exception.
		JSONArrayPoxy list = json == null ? null : json.getJSONArrayOrNull("catelogyList");
		for (int i = 0; list != null && i < list.length(); i++) {
			JSONObjectProxy item = list.getJSONObjectOrNull(i);
			// Entries that are not objects are skipped, so the row count can be smaller than the
			// array length.
			if (item == null) {
				continue;
			}
			Map<String, Object> row = new HashMap<String, Object>();
			row.put("name", item.optString("name"));
			row.put("cid", item.optString("cid"));
			// optInt stores 0 for a missing cLevel, always boxed as an Integer, which is the type
			// the click handler checks for.
			row.put("cLevel", item.optInt("cLevel"));
			row.put("levelFirst", item.optString("levelFirst"));
			row.put("imgUrl", item.optString("imgUrl"));
			out.add(row);
		}
		return out;
	}

	@Override
	public void onEnd(HttpGroup.HttpResponse response) {
		final List<Map<String, Object>> rows = toItems(response);
		if (rows.isEmpty()) {
			reporter.reportHttpBusinessException(response);
		}
		// Rows are built before posting and copied into items inside the runnable, so the
		// adapter's backing list changes only in the posted task.
		fragment.post(new Runnable() {
			public void run() {
				fragment.items.clear();
				fragment.items.addAll(rows);
				fragment.adapter.notifyDataSetChanged();
				fragment.loadingView.setVisibility(View.VISIBLE);
			}
		});
	}

	@Override
	public void onError(HttpGroup.HttpError error) {
		// The error path does nothing but make loadingView visible, leaving the current items in
		// place.
		fragment.post(new Runnable() {
			public void run() {
				fragment.loadingView.setVisibility(View.VISIBLE);
			}
		});
	}
}
