package com.weltetia.common.utils;

import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import com.weltetia.common.frame.IMyActivity;

import org.json.JSONObject;

/**
 * A NextPageLoader whose list shows an empty view (below its rows) when the first page is empty
 * or a page fails; a cache time above 0 lets pages come from the local cache. eventId is the event
 * that a row's click sends.
 */
public abstract class PageLoader extends NextPageLoader {
	protected final String eventId;
	private final View emptyView;

	public PageLoader(IMyActivity myActivity, AdapterView adapterView, View loadingView, String functionId,
			JSONObject params, String noDataTip, long cacheTime, String eventId, View emptyView) {
		super(myActivity, adapterView, loadingView, functionId, params, noDataTip);
		this.eventId = eventId;
		this.emptyView = emptyView;
		setUseCache(cacheTime > 0);
	}

	@Override
	protected void showEmpty(boolean isNetWorkError) {
		if (emptyView != null && emptyView.getParent() == null && adapterView instanceof ListView) {
			((ListView) adapterView).addFooterView(emptyView, null, false);
		}
	}

	@Override
	protected void showError() {
		showEmpty(true);
	}

	/** Drops the shown pages and the empty view, and loads page one again. */
	public void reload() {
		if (emptyView != null && emptyView.getParent() != null && adapterView instanceof ListView) {
			((ListView) adapterView).removeFooterView(emptyView);
		}
		clearData();
		showPageOne(true);
	}

	@Override
	public void setSelection(int nextPos) {
		adapterView.setSelection(nextPos);
	}
}
