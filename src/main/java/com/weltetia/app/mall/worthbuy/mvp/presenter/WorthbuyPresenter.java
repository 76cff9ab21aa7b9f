/*
 * Runs a configurable paged list. Callers set the function id, page source and extra params on the
 * shared RequestParams, then refresh loads the first page and requestList either advances or calls
 * showPageOne, all through LikePresenter.FeedHandler. Events are matched on the page source
 * itself, and list, footer, refresh-complete, share-info and tip events reach the view.
 */
package com.weltetia.app.mall.worthbuy.mvp.presenter;

import android.text.TextUtils;

import com.weltetia.app.mall.worthbuy.common.event.WorthbuyEvent;
import com.weltetia.app.mall.worthbuy.model.entity.IWBEntity;
import com.weltetia.app.mall.worthbuy.model.params.RequestParams;
import com.weltetia.app.mall.worthbuy.mvp.view.WorthbuyView;
import com.weltetia.cleanmvp.common.BaseEvent;
import com.weltetia.cleanmvp.presenter.BasePresenter;
import com.weltetia.common.BaseActivity;

import org.json.JSONObject;

import java.util.List;

/**
 * 值得买列表页（首页列表、我的喜欢）：按接口与参数分页请求，下拉刷新重取第一页
 */
public class WorthbuyPresenter extends BasePresenter<WorthbuyView> {

    private final RequestParams model = new RequestParams();
    private final LikePresenter.FeedHandler handler = new LikePresenter.FeedHandler(model);

    public void setFunctionId(String functionId) {
        model.functionId = functionId;
    }

    /**
     * 页面来源，也是这一页事件的标识
     */
    public void setPageSource(String pageSource) {
        // pageToken equals the source with no per-instance suffix, so two presenters with the same
        // source accept each other's events. It must be set before loading, or no event passes the
        // filter.
        model.pageIdentifier = pageSource;
        model.pageToken = pageSource;
    }

    public void setParams(JSONObject params) {
        model.extraParams = params;
    }

    /**
     * 重新请求第一页
     */
    public void refresh(BaseActivity activity, boolean effect) {
        // Passes the caller's effect flag; requestList(false) instead calls showPageOne with
        // effect off.
        handler.loadPage(activity, effect);
    }

    /**
     * @param next true 请求下一页，false 重取第一页
     */
    public void requestList(boolean next) {
        if (next) {
            handler.tryShowNextPage();
        } else {
            handler.showPageOne(false);
        }
    }

    @Override
    protected WorthbuyView createNullObject() {
        return null;
    }

    @Override
    protected void onAttach(WorthbuyView ui) {
    }

    @Override
    protected void onDetach(WorthbuyView ui) {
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
        WorthbuyView view = getUI();
        // Events with a different token are dropped; show_page_bottom_logo has no case here and is
        // ignored.
        if (view == null || !isShow() || !(event instanceof WorthbuyEvent)
                || TextUtils.isEmpty(event.getMessage()) || !event.getMessage().equals(model.pageToken)) {
            return;
        }
        WorthbuyEvent worthbuyEvent = (WorthbuyEvent) event;
        switch (event.getType()) {
            case "showNextPage":
                view.showList((List<IWBEntity>) worthbuyEvent.getList(), worthbuyEvent.getPageNo());
                break;
            case "refresh_footer":
                view.setFooterState(worthbuyEvent.getPageNo());
                break;
            case "onRefreshComplete":
                view.stopRefresh();
                break;
            case "refresh_title":
                view.showShareInfo(worthbuyEvent.getShareInfo());
                break;
            case "list_page_tip":
                view.setFooterMessage(worthbuyEvent.getContent());
                break;
            default:
        }
    }
}
