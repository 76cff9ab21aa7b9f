/*
 * Loads the head of a tabbed channel page. requestData stamps pageToken with pageIdentifier and
 * this instance's identity hash. TabHandler then turns the response into title-logo, share-info
 * and tab-list events, or a single failure event. onEventMainThread forwards those carrying this
 * instance's token to the view. WorthbuyLikePresenter reuses TabHandler, so the events it posts
 * serve both pages.
 */
package com.weltetia.app.mall.worthbuy.mvp.presenter;

import android.text.TextUtils;

import com.weltetia.app.mall.worthbuy.common.event.WorthbuyEvent;
import com.weltetia.app.mall.worthbuy.data.HttpInteractor;
import com.weltetia.app.mall.worthbuy.model.entity.TabEntity;
import com.weltetia.app.mall.worthbuy.model.params.RequestParams;
import com.weltetia.app.mall.worthbuy.mvp.view.WorthbuyListView;
import com.weltetia.cleanmvp.common.BaseEvent;
import com.weltetia.cleanmvp.presenter.BasePresenter;
import com.weltetia.common.BaseActivity;
import com.weltetia.common.entity.ShareInfo;
import com.weltetia.common.utils.HttpGroup;
import com.weltetia.jdsdk.utils.JSONObjectProxy;

import java.util.ArrayList;
import java.util.List;

/**
 * 值得买频道列表页：请求页头（标题图、分享信息、tab 列表）
 */
public class ListPresenter extends BasePresenter<WorthbuyListView> {

    private final RequestParams requestInfo = new RequestParams();
    private final TabHandler handler = new TabHandler(requestInfo);

    public RequestParams getRequestInfo() {
        return requestInfo;
    }

    public void requestData(BaseActivity activity, boolean effect) {
        // Set before sending so the handler tags this request's events with a token unique to this
        // presenter, e.g. "channel_4711".
        requestInfo.pageToken = requestInfo.pageIdentifier + "_" + System.identityHashCode(this);
        handler.sendRequest(activity, effect);
    }

    @Override
    protected WorthbuyListView createNullObject() {
        return null;
    }

    @Override
    protected void onAttach(WorthbuyListView ui) {
    }

    @Override
    protected void onDetach(WorthbuyListView ui) {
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
        // Events with another token, events that are not WorthbuyEvents, and any that arrive while
        // the view is detached or hidden are dropped.
        WorthbuyListView view = getUI();
        if (view == null || !isShow() || !(event instanceof WorthbuyEvent)
                || TextUtils.isEmpty(event.getMessage()) || !event.getMessage().equals(requestInfo.pageToken)) {
            return;
        }
        WorthbuyEvent worthbuyEvent = (WorthbuyEvent) event;
        switch (event.getType()) {
            case "show_title_logo":
                view.showTitleLogo(worthbuyEvent.getContent());
                break;
            case "refresh_title":
                view.showShareInfo(worthbuyEvent.getShareInfo());
                break;
            case "show_tab_list":
                // The empty layout is hidden before the tabs are shown.
                view.hideEmptyLayout();
                view.showTabList((List<TabEntity>) worthbuyEvent.getList());
                break;
            case "refresh_footer":
                // Here refresh_footer only means the head request produced no JSON; its number is
                // ignored and the failure page is shown.
                view.showFailPage();
                break;
            default:
        }
    }

    /**
     * Parses a tab page's head: the title image, the share info and the tab list.
     */
    public static class TabHandler extends HttpInteractor {

        public TabHandler(RequestParams request) {
            super(request);
        }

        @Override
        protected void handleResponse(HttpGroup.HttpResponse response) {
            JSONObjectProxy json = response.getJSONObject();
            // With no JSON, one refresh_footer carrying 4 is posted and nothing else.
            if (json == null) {
                postEvent(new WorthbuyEvent("refresh_footer", request.pageToken, 4));
                return;
            }
            // Events are posted in the order title logo, share info (only when present), then tab
            // list.
            postEvent(new WorthbuyEvent("show_title_logo", request.pageToken, json.optString("titleImg")));
            JSONObjectProxy share = json.getJSONObjectOrNull("shareInfo");
            if (share != null) {
                ShareInfo shareInfo = new ShareInfo();
                shareInfo.setIconUrl(share.optString("avatar"));
                shareInfo.setTitle(share.optString("title"));
                shareInfo.setSummary(share.optString("content"));
                shareInfo.setUrl(share.optString("url"));
                postEvent(new WorthbuyEvent("refresh_title", request.pageToken, shareInfo));
            }
            List<TabEntity> tabs = TabEntity.toList(json.getJSONArrayOrNull("tabList"));
            // When TabEntity.toList returns null the event carries an empty list, so the view
            // never receives null tabs.
            postEvent(new WorthbuyEvent("show_tab_list", request.pageToken, tabs == null ? new ArrayList<TabEntity>() : tabs));
        }
    }
}
