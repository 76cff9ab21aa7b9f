/*
 * Base for presenters that load a list page by page through a PagedInteractor, which each subclass
 * assigns in an instance initializer. Callers load pages, ask for the next page or reload the
 * first one. The interactor's results come back as events on the main thread, are matched against
 * model.pageToken and are forwarded to a RefreshListView. Subclasses call super first and then
 * handle their own event types.
 */
package com.weltetia.app.mall.worthbuy.presenter;

import android.text.TextUtils;

import com.weltetia.app.mall.worthbuy.common.event.WorthbuyEvent;
import com.weltetia.app.mall.worthbuy.model.params.RequestParams;
import com.weltetia.app.mall.worthbuy.data.PagedInteractor;
import com.weltetia.app.mall.worthbuy.ui.view.RefreshListView;
import com.weltetia.cleanmvp.common.BaseEvent;
import com.weltetia.cleanmvp.presenter.BasePresenter;
import com.weltetia.cleanmvp.presenter.IBaseUI;
import com.weltetia.common.BaseActivity;

import java.util.ArrayList;

/**
 * 该presenter负责处理 多请求（分页）的业务逻辑
 */
public abstract class MultiRequestPresenter extends BasePresenter {

	/**
	 * Null until a subclass assigns it; each public load method throws NullPointerException while
	 * it is still null.
	 */
	protected PagedInteractor multiRequestInteractor; //多请求逻辑
	protected final String TAG = getClass().getSimpleName();

	/**
	 * Holds the pageToken used to filter events; subclasses pass this object to their interactor's
	 * constructor.
	 */
	public RequestParams model = new RequestParams();

	/**
	 * 请求数据，paging 参数未使用，固定传 false
	 */
	public final void loadPages(BaseActivity activity, boolean paging) {
		if (multiRequestInteractor == null) {
			throw new NullPointerException("WorthbuyMultiRequestInteractor is null!!! need initialization first!");
		}
		multiRequestInteractor.loadPage(activity, false);
	}

	/**
	 * 根据已获取最后一楼信息，尝试显示并且获取新一楼
	 */
	public final void showNextPage() {
		if (multiRequestInteractor == null) {
			throw new NullPointerException("WorthbuyMultiRequestInteractor is null!!! need initialization first!");
		}
		multiRequestInteractor.tryShowNextPage();
	}

	/**
	 * 默认重新请求第一楼信息
	 */
	public final void showPageOne(boolean paging) {
		if (multiRequestInteractor == null) {
			throw new NullPointerException("WorthbuyMultiRequestInteractor is null!!! need initialization first!");
		}
		// The paging argument is ignored and true is always passed to the interactor.
		multiRequestInteractor.showPageOne(true);
	}

	@SuppressWarnings("unchecked")
	@Override
	public void onEventMainThread(BaseEvent event) {
		if (!(getUI() instanceof RefreshListView)) {
			return;
		}
		final RefreshListView refreshListView = (RefreshListView) getUI();
		// An event is ignored unless it is a WorthbuyEvent whose message equals model.pageToken;
		// for example, message "p1" with pageToken "p2" is dropped.
		if (refreshListView == null || !isShow() || event == null || TextUtils.isEmpty(event.getMessage()) || !event.getMessage().equals(model.pageToken) || !(event instanceof WorthbuyEvent)) {
			return;
		}
		switch (event.getType()) {
		case "showNextPage":// 分页数据
			refreshListView.showList((ArrayList) ((WorthbuyEvent) event).getList(), ((WorthbuyEvent) event).getPageNo());
			break;
		case "refresh_footer":
			refreshListView.setFooterState(((WorthbuyEvent) event).getPageNo());
			break;
		case "onRefreshComplete":
			refreshListView.onRefreshComplete();
			break;
		}
	}

	@Override
	protected void onSuspend() {
		//可重写
	}

	@Override
	public void onEvent(BaseEvent event) {
		//可重写
	}

	@Override
	protected void onAttach(IBaseUI ui) {
		//可重写
	}

	@Override
	protected void onDetach(IBaseUI ui) {
		//可重写
	}

	@Override
	protected IBaseUI createNullObject() {
		return null;
	}
}
