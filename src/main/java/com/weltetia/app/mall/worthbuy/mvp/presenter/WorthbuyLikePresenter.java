/*
 * Loads the head of the liked page through ListPresenter.TabHandler, the same parser the channel
 * list uses, and routes its share-info, tab-list and failure events to the view. Unlike
 * ListPresenter, it ignores show_title_logo and shows the tab list without first hiding an empty
 * layout.
 */
package com.weltetia.app.mall.worthbuy.mvp.presenter;

import android.text.TextUtils;

import com.weltetia.app.mall.worthbuy.common.event.WorthbuyEvent;
import com.weltetia.app.mall.worthbuy.model.entity.TabEntity;
import com.weltetia.app.mall.worthbuy.model.params.RequestParams;
import com.weltetia.app.mall.worthbuy.mvp.view.WorthbuyLikeView2;
import com.weltetia.cleanmvp.common.BaseEvent;
import com.weltetia.cleanmvp.presenter.BasePresenter;
import com.weltetia.common.BaseActivity;

import java.util.List;

/**
 * 我的喜欢页：请求页头（分享信息、tab 列表）
 */
public class WorthbuyLikePresenter extends BasePresenter<WorthbuyLikeView2> {

    private final RequestParams requestInfo = new RequestParams();
    private final ListPresenter.TabHandler handler = new ListPresenter.TabHandler(requestInfo);

    public RequestParams getRequestInfo() {
        return requestInfo;
    }

    public void requestData(BaseActivity activity, boolean effect) {
        // pageIdentifier plus this instance's identity hash keeps the events of two open pages
        // apart.
        requestInfo.pageToken = requestInfo.pageIdentifier + "_" + System.identityHashCode(this);
        handler.sendRequest(activity, effect);
    }

    @Override
    protected WorthbuyLikeView2 createNullObject() {
        return null;
    }

    @Override
    protected void onAttach(WorthbuyLikeView2 ui) {
    }

    @Override
    protected void onDetach(WorthbuyLikeView2 ui) {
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
        WorthbuyLikeView2 view = getUI();
        if (view == null || !isShow() || !(event instanceof WorthbuyEvent)
                || TextUtils.isEmpty(event.getMessage()) || !event.getMessage().equals(requestInfo.pageToken)) {
            return;
        }
        WorthbuyEvent worthbuyEvent = (WorthbuyEvent) event;
        switch (event.getType()) {
            case "refresh_title":
                view.refreshTitle(worthbuyEvent.getShareInfo());
                break;
            case "show_tab_list":
                view.showTabList((List<TabEntity>) worthbuyEvent.getList());
                break;
            // TabHandler posts refresh_footer only when the response has no JSON, so it maps to
            // the failure page.
            case "refresh_footer":
                view.showFailPage();
                break;
            case "finish_and_back":
                view.onContentNotExist();
                break;
            default:
        }
    }
}
