/*
 * Loads a list page by page from one functionId. tryShowNextPage copies params into a request
 * body, adds the page number and page size, and sends it on the activity's async pool. The reply
 * comes back through onEnd or onError, and each posts a PageResultTask so that showPage runs on
 * the UI thread. showPage appends the items, advances pageIndex, decides whether more pages exist
 * and calls the subclass hooks. isLoading allows one request in flight at a time. If loadFirstPage
 * is called during a request, reloadPending makes showPage drop the reply that comes back and ask
 * for page one again.
 */
package com.weltetia.common.utils;

import android.view.View;
import android.widget.AbsListView;
import android.widget.Adapter;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.HeaderViewListAdapter;

import com.weltetia.common.frame.IDestroyListener;
import com.weltetia.common.frame.IMyActivity;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;

/**
 * 分页列表的加载：按页（参数 page、pagesize）请求接口，每页的回复由子类转成条目，在界面线程显示；
 * 列表滚到离底部不足两屏时请求下一页。不足一页、或已到总页数的一页是最后一页，之后不再请求。
 * 加载中、无数据、出错时显示加载视图，各自可关闭。
 */
public abstract class PagingListView implements HttpGroup.OnEndListener, HttpGroup.OnErrorListener, IDestroyListener {
	private final IMyActivity myActivity;
	protected final AdapterView adapterView;
	private final View loadingView;
	private final String functionId;
	protected JSONObject params = new JSONObject();
	protected ArrayList showItemList = new ArrayList();
	AbsListView.OnScrollListener mCallbackScrollListener;
	boolean isPaging = true;
	boolean loadedLastPage;
	boolean isLoading;
	boolean isDestoryed;
	/**
	 * Set only by loadFirstPage while a request is in flight, and cleared by the next showPage.
	 */
	private boolean reloadPending;
	private int pageIndex;
	private int pageSize = 10;
	/**
	 * A value below 0 means the total is unknown, so only a short page ends paging.
	 */
	private int totalPage = -1;
	private boolean showLoading = true;
	private boolean showError = true;
	private boolean showEmpty = true;

	public PagingListView(IMyActivity myActivity, AdapterView adapterView, String functionId) {
		this(myActivity, adapterView, null, functionId);
	}

	public PagingListView(IMyActivity myActivity, AdapterView adapterView, View loadingView, String functionId) {
		this.myActivity = myActivity;
		this.adapterView = adapterView;
		this.loadingView = loadingView;
		this.functionId = functionId;
		// Registered so that onDestroy can set isDestoryed, which stops new requests and makes
		// late replies be ignored.
		myActivity.addDestroyListener(this);
		if (adapterView instanceof AbsListView) {
			((AbsListView) adapterView).setOnScrollListener(new PagingScrollListener(this));
		}
	}

	public void setShowLoading(boolean showLoading) {
		this.showLoading = showLoading;
	}

	public void setShowError(boolean showError) {
		this.showError = showError;
	}

	public void setShowEmpty(boolean showEmpty) {
		this.showEmpty = showEmpty;
	}

	/**
	 * 自动加载时立即请求第一页
	 */
	public void setAutoLoad(boolean autoLoad) {
		// Starts only when nothing has been loaded yet and no request is running; passing false
		// does nothing.
		if (autoLoad && pageIndex == 0 && !isLoading) {
			loadFirstPage();
		}
	}

	public void setScrollListener(AbsListView.OnScrollListener listener) {
		mCallbackScrollListener = listener;
	}

	public void setTotalPage(int totalPage) {
		this.totalPage = totalPage;
	}

	public int getPageIndex() {
		return pageIndex;
	}

	public boolean hasData() {
		return !showItemList.isEmpty();
	}

	/**
	 * 清空已显示的条目，从第一页重新请求
	 */
	public void loadFirstPage() {
		pageIndex = 0;
		loadedLastPage = false;
		showItemList.clear();
		notifyAdapter();
		// The old rows are cleared and the adapter is notified even while a request runs, so they
		// disappear at once; the reply in flight is then discarded by showPage.
		if (isLoading) {
			reloadPending = true;
			return;
		}
		tryShowNextPage();
	}

	final synchronized void tryShowNextPage() {
		// Returns while a request is in flight, after the last page or after destroy. Otherwise it
		// sets isLoading before sending, so a second call in the meantime does nothing.
		if (isLoading || loadedLastPage || isDestoryed) {
			return;
		}
		isLoading = true;
		onOnePageLoading();
		setLoadingVisible(showLoading);
		HttpGroup.HttpSetting httpSetting = new HttpGroup.HttpSetting();
		httpSetting.setFunctionId(functionId);
		JSONObject body = new JSONObject();
		try {
			for (java.util.Iterator<String> keys = params.keys(); keys.hasNext(); ) {
				String key = keys.next();
				body.put(key, params.get(key));
			}
			// pageIndex counts the pages already shown, so the page number is 1-based: with 2
			// pages shown the request asks for "3". These two keys are written after params and
			// replace any params entries with the same names.
			body.put("page", String.valueOf(pageIndex + 1));
			body.put("pagesize", String.valueOf(pageSize));
		} catch (JSONException e) {
			// keys come from a JSONObject and values are strings: nothing to reject
		}
		httpSetting.setJsonParams(body);
		httpSetting.setListener(this);
		myActivity.getHttpGroupaAsynPool().add(httpSetting);
	}

	@Override
	public void onEnd(HttpGroup.HttpResponse httpResponse) {
		// toList runs on whatever thread delivers onEnd; only the UI work is posted. If toList
		// returns null, showPage treats it as an error.
		final ArrayList list = toList(httpResponse);
		myActivity.post(new PageResultTask(this, list));
	}

	@Override
	public void onError(HttpGroup.HttpError httpError) {
		myActivity.post(new PageResultTask(this, null));
	}

	/**
	 * 在界面线程显示一页的结果；null 为出错
	 */
	final void showPage(ArrayList list) {
		// Cleared first, so even a dropped or ignored reply frees the loader for the next request.
		isLoading = false;
		if (isDestoryed) {
			return;
		}
		if (reloadPending) {
			reloadPending = false;
			tryShowNextPage();
			return;
		}
		// An error leaves pageIndex unchanged, so the next tryShowNextPage asks for the same page
		// again.
		if (list == null) {
			setLoadingVisible(showError);
			onOnePageErr();
			return;
		}
		pageIndex++;
		// With pageSize 10 and totalPage 3, the third page sets pageIndex to 3 and 3 < 3 is false,
		// so it is the last page. A 7-item page is also the last, since 7 < 10.
		boolean hasNext = list.size() >= pageSize && (totalPage < 0 || pageIndex < totalPage);
		loadedLastPage = !hasNext;
		showNextPageData(list);
		// Here the loading view serves as the empty view: it stays visible only when no rows have
		// been shown at all and showEmpty is on.
		setLoadingVisible(showEmpty && showItemList.isEmpty());
		onOnePageEnd(hasNext);
	}

	/**
	 * 显示一页的条目：默认加到已显示的条目后并刷新列表；返回是否已显示
	 */
	protected boolean showNextPageData(ArrayList list) {
		showItemList.addAll(list);
		notifyAdapter();
		return true;
	}

	private void notifyAdapter() {
		Adapter adapter = adapterView == null ? null : adapterView.getAdapter();
		// A ListView with headers or footers wraps its adapter, so the wrapper is opened to reach
		// the adapter that can be notified; adapters that are not BaseAdapter are not notified.
		if (adapter instanceof HeaderViewListAdapter) {
			adapter = ((HeaderViewListAdapter) adapter).getWrappedAdapter();
		}
		if (adapter instanceof BaseAdapter) {
			((BaseAdapter) adapter).notifyDataSetChanged();
		}
	}

	private void setLoadingVisible(boolean visible) {
		if (loadingView != null) {
			loadingView.setVisibility(visible ? View.VISIBLE : View.GONE);
		}
	}

	@Override
	public void onDestroy() {
		isDestoryed = true;
	}

	/** 一页的回复转成条目；null 表示这一页出错 */
	protected abstract ArrayList<?> toList(HttpGroup.HttpResponse response);

	protected abstract void onOnePageLoading();

	protected abstract void onOnePageEnd(boolean hasNext);

	protected abstract void onOnePageErr();

	/**
	 * 一页的结果交给界面线程
	 */
	private static final class PageResultTask implements Runnable {
		private final PagingListView owner;
		private final ArrayList list;

		PageResultTask(PagingListView owner, ArrayList list) {
			this.owner = owner;
			this.list = list;
		}

		@Override
		public void run() {
			owner.showPage(list);
		}
	}
}
