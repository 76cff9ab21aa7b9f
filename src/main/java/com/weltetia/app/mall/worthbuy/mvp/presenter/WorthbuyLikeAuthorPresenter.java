/*
 * Pages through liked authors with a LikePresenter.FeedHandler. requestData sets an
 * instance-specific pageToken and loads the first page, and showNextPage and showPageOne hand off
 * to the same handler. onEventMainThread passes matching list, footer, refresh-complete and
 * bottom-logo events to the view. Tip and share events the handler may post are ignored here.
 */
package com.weltetia.app.mall.worthbuy.mvp.presenter;

import android.text.TextUtils;

import com.weltetia.app.mall.worthbuy.common.event.WorthbuyEvent;
import com.weltetia.app.mall.worthbuy.model.entity.IWBEntity;
import com.weltetia.app.mall.worthbuy.model.params.RequestParams;
import com.weltetia.app.mall.worthbuy.mvp.view.WorthbuyLikeAuthorView;
import com.weltetia.cleanmvp.common.BaseEvent;
import com.weltetia.cleanmvp.presenter.BasePresenter;
import com.weltetia.common.BaseActivity;

import java.util.List;

/**
 * 我喜欢的作者：分页请求关注的作者卡片
 */
public class WorthbuyLikeAuthorPresenter extends BasePresenter<WorthbuyLikeAuthorView> {

    private final RequestParams requestInfo = new RequestParams();
    private final LikePresenter.FeedHandler handler = new LikePresenter.FeedHandler(requestInfo);

    public RequestParams getRequestInfo() {
        return requestInfo;
    }

    public void requestData(BaseActivity activity, boolean effect) {
        // With pageIdentifier "fav_author" and identity hash 4711 the token is "fav_author_4711";
        // it is set before loading so the handler tags this load's events with it.
        requestInfo.pageToken = requestInfo.pageIdentifier + "_" + System.identityHashCode(this);
        handler.loadPage(activity, effect);
    }

    public void showNextPage() {
        handler.tryShowNextPage();
    }

    public void showPageOne(boolean effect) {
        handler.showPageOne(effect);
    }

    @Override
    protected WorthbuyLikeAuthorView createNullObject() {
        return null;
    }

    @Override
    protected void onAttach(WorthbuyLikeAuthorView ui) {
    }

    @Override
    protected void onDetach(WorthbuyLikeAuthorView ui) {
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
        // Only events whose message equals this token reach the view, and only while the view is
        // attached and showing.
        WorthbuyLikeAuthorView view = getUI();
        if (view == null || !isShow() || !(event instanceof WorthbuyEvent)
                || TextUtils.isEmpty(event.getMessage()) || !event.getMessage().equals(requestInfo.pageToken)) {
            return;
        }
        WorthbuyEvent worthbuyEvent = (WorthbuyEvent) event;
        switch (event.getType()) {
            case "showNextPage":
                view.showPageList((List<IWBEntity>) worthbuyEvent.getList(), worthbuyEvent.getPageNo());
                break;
            case "refresh_footer":
                view.setFooterState(worthbuyEvent.getPageNo());
                break;
            case "onRefreshComplete":
                view.onRefreshComplete();
                break;
            case "show_page_bottom_logo":
                view.setFooterBottomLogo(worthbuyEvent.getContent());
                break;
            default:
        }
    }
}
