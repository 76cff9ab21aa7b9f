/*
 * Reuses CategoryReloadListener.toItems to parse sub-categories, then posts a task that refills
 * subItems, gives the gallery a fresh SimpleAdapter that shows each name, and shows the list
 * header.
 */
package com.weltetia.app.mall.category;

import android.view.View;
import android.widget.SimpleAdapter;

import com.weltetia.common.utils.HttpGroup;
import com.weltetia.jdsdk.network.toolbox.ExceptionReporter;

import java.util.List;
import java.util.Map;

/**
 * goodsCategory 请求的回调：子分类放进列表头的画廊，有子分类时加上列表头。
 */
final class CategoryRequestListener implements HttpGroup.OnEndListener, HttpGroup.OnErrorListener {
	final JDCategoryListFragment fragment;
	final ExceptionReporter reporter;

	CategoryRequestListener(JDCategoryListFragment fragment, ExceptionReporter reporter) {
		this.fragment = fragment;
		this.reporter = reporter;
	}

	@Override
	public void onEnd(HttpGroup.HttpResponse response) {
		final List<Map<String, Object>> rows = CategoryReloadListener.toItems(response);
		// Unlike the reload listener, an empty result is reported and returns early, leaving the
		// gallery and header as they were.
		if (rows.isEmpty()) {
			reporter.reportHttpBusinessException(response);
			return;
		}
		fragment.post(new Runnable() {
			public void run() {
				fragment.subItems.clear();
				fragment.subItems.addAll(rows);
				// The adapter is built over rows rather than subItems, so later changes to
				// subItems do not reach the gallery.
				fragment.gallery.setAdapter(new SimpleAdapter(fragment.activity2, rows, android.R.layout.simple_gallery_item,
						new String[] { "name" }, new int[] { android.R.id.text1 }));
				fragment.showHeaderView();
			}
		});
	}

	@Override
	public void onError(HttpGroup.HttpError error) {
		fragment.post(new Runnable() {
			public void run() {
				fragment.loadingView.setVisibility(View.VISIBLE);
			}
		});
	}
}
