/*
 * Presenter for the worthbuy share list and author pages that owns one RequestParams and one
 * WorthBuyInteractor built on it. The request methods only forward to the interactor: author info
 * for an skuId, loading the first page, the next page and page one. Results come back as events on
 * the main thread, are filtered by model.pageToken and are dispatched by type to a ShareListView.
 * Author details are shown only when that view is a WorthbuyAuthorActivity. The lifecycle hooks
 * are empty.
 */
package com.weltetia.app.mall.worthbuy.presenter;

import android.text.TextUtils;

import com.weltetia.app.mall.worthbuy.common.event.WorthbuyEvent;
import com.weltetia.app.mall.worthbuy.model.params.RequestParams;
import com.weltetia.app.mall.worthbuy.data.WorthBuyInteractor;
import com.weltetia.app.mall.worthbuy.ui.view.ShareListView;
import com.weltetia.app.mall.worthbuy.view.activity.WorthbuyAuthorActivity;
import com.weltetia.cleanmvp.common.BaseEvent;
import com.weltetia.cleanmvp.presenter.BasePresenter;
import com.weltetia.cleanmvp.presenter.IBaseUI;
import com.weltetia.common.BaseActivity;

import java.util.ArrayList;

public final class WorthbuyPresenter extends BasePresenter {

    private RequestParams                model      = new RequestParams();
    /**
     * The interactor is built with the same model instance that getModel returns, so changes made
     * through getModel, such as to pageToken, affect event filtering here.
     */
    private WorthBuyInteractor interactor = new WorthBuyInteractor(model);

    public RequestParams getModel() {
        return model;
    }

    public void requestPage(BaseActivity activity, boolean pageTwo, String skuId) {
        interactor.fetchAuthorMsg(activity, pageTwo, skuId);
    }

    public void refreshPages(BaseActivity activity, boolean paging) {
        interactor.loadFirstPage(activity, paging);
    }

    public void showNextPage() {
        interactor.tryShowNextPage();
    }

    public void showPageOne(boolean pageOne) {
        interactor.showPageOne(pageOne);
    }

	@Override
	protected IBaseUI createNullObject() {
		return null;
	}

	@Override
	protected void onAttach(IBaseUI ui) {
	}

	@Override
	protected void onDetach(IBaseUI ui) {
	}

	@Override
	protected void onSuspend() {
	}

	@Override
	public void onEvent(BaseEvent event) {
	}

	@SuppressWarnings("unchecked")
	@Override
    public void onEventMainThread(BaseEvent event) {
        // The cast has no instanceof check, so the attached UI must implement ShareListView or a
        // ClassCastException is thrown.
        final ShareListView shareListView = (ShareListView) getUI();
        if (shareListView == null || !isShow() || event == null || TextUtils.isEmpty(event.getMessage()) || !event.getMessage().equals(model.pageToken) || !(event instanceof WorthbuyEvent)) {
            return;
        }
        switch (event.getType()) {
            case "showNextPage":// 分页数据
                shareListView.showList((ArrayList) ((WorthbuyEvent) event).getList(), ((WorthbuyEvent) event).getPageNo());
                break;
            case "refresh_footer":
                shareListView.setFooterState(((WorthbuyEvent) event).getPageNo());
                break;
            case "refresh_title":// 刷新标题
                if (((WorthbuyEvent) event).getShareInfo() != null) {
                    shareListView.showShare(((WorthbuyEvent) event).getShareInfo());
                }
                break;
            case "load_author_info":// 加载作者信息
                if (((WorthbuyEvent) event).getItemEntity() != null) {
                    // Author details are shown only when an item entity is present and the view is
                    // the author activity; otherwise the event is ignored.
                    if (shareListView instanceof WorthbuyAuthorActivity) {
                        shareListView.showDetailInfo(((WorthbuyEvent) event).getItemEntity());
                    }
                }
                break;
            case "show_page_bottom_logo":
                shareListView.showError(((WorthbuyEvent) event).getContent());
                break;
            // A refresh-complete event is accepted but has no effect here.
            case "onRefreshComplete":
                break;
            default:
        }
    }

}
