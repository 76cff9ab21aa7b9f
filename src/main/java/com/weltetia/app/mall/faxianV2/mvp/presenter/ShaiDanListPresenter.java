/*
 * Loads the shaidan list page by page through the activity behind the attached view and pushes the
 * results into that view. loadPage queues a request whose PageListener parses the shaiDanList
 * array and stores each parsed page in ShaiDanCache. It then hands the result to showPage or
 * showError on the main looper. Params must be filled before loading, because pageSize, linkIds
 * and pageName are read from it when requesting and when displaying.
 */
package com.weltetia.app.mall.faxianV2.mvp.presenter;

import android.os.Handler;
import android.os.Looper;

import com.jd.framework.json.JDJSON;
import com.jd.framework.json.JDJSONArray;
import com.jd.framework.json.JDJSONObject;
import com.weltetia.app.mall.faxianV2.common.utils.ShaiDanCache;
import com.weltetia.app.mall.faxianV2.model.entity.article.ArticleFooterEntity;
import com.weltetia.app.mall.faxianV2.model.entity.article.HeaderEntity;
import com.weltetia.app.mall.faxianV2.model.entity.article.IFloorEntity;
import com.weltetia.app.mall.faxianV2.model.entity.article.ShaiDanListEntity;
import com.weltetia.app.mall.faxianV2.mvp.view.IShaiDanListView;
import com.weltetia.cleanmvp.common.BaseEvent;
import com.weltetia.cleanmvp.presenter.BasePresenter;
import com.weltetia.common.frame.IMyActivity;
import com.weltetia.jdsdk.config.Configuration;
import com.weltetia.jdsdk.network.toolbox.HttpError;
import com.weltetia.jdsdk.network.toolbox.HttpGroup;
import com.weltetia.jdsdk.network.toolbox.HttpResponse;
import com.weltetia.jdsdk.network.toolbox.HttpSetting;

import org.json.JSONArray;

import java.util.ArrayList;
import java.util.List;

/**
 * 晒单列表的分页请求（jdDiscoveryShaiDanList）：linkIds 指定的晒单排在最前；每页结果存入 ShaiDanCache 并交给页面，
 * 第一页带页头；列表底部按是否还有下一页显示“加载更多”或“没有更多”
 */
public class ShaiDanListPresenter extends BasePresenter<IShaiDanListView> {

    /**
     * Filled by the caller: pageSize and linkIds go into every request, and pageName goes into the
     * page-1 header.
     */
    public static class Params {
        public int currentPage;
        public int pageSize;
        public JSONArray linkIds;
        public String pageName;
    }

    /**
     * Every view update from PageListener is posted through this main-looper handler.
     */
    private static final Handler MAIN = new Handler(Looper.getMainLooper());
    private final Params params = new Params();

    public Params getParams() {
        return params;
    }

    public void loadPage(int page) {
        IShaiDanListView ui = getUI();
        // Without an attached view that is also an IMyActivity there is no HTTP pool, so nothing
        // is requested and no callback follows.
        if (!(ui instanceof IMyActivity)) {
            return;
        }
        HttpSetting httpSetting = new HttpSetting();
        httpSetting.setFunctionId("jdDiscoveryShaiDanList");
        httpSetting.setHost(Configuration.getPortalHost());
        httpSetting.putJsonParam("page", page);
        httpSetting.putJsonParam("pageSize", params.pageSize);
        httpSetting.putJsonParam("linkIds", params.linkIds);
        httpSetting.setEffect(0);
        // Each listener keeps its own page, so showPage and showError know whether the header and
        // the empty or fail views apply.
        httpSetting.setListener(new PageListener(page));
        ((IMyActivity) ui).getHttpGroupaAsynPool().add(httpSetting);
    }

    final void showPage(int page, List<IFloorEntity> data, boolean hasMore) {
        IShaiDanListView ui = getUI();
        // Page 1 sets the header even when the page turns out empty; later pages only append data
        // and reset the footer.
        if (page == 1) {
            ui.setHeader(new HeaderEntity(params.pageName));
        }
        // An empty first page shows the empty view and gets no footer, while an empty later page
        // still goes through onDataLoaded and gets a footer.
        if (page == 1 && data.isEmpty()) {
            ui.showEmptyView();
            return;
        }
        ui.onDataLoaded(data);
        ArticleFooterEntity footer = new ArticleFooterEntity();
        footer.footState = hasMore ? 0 : 2;
        ui.setFooter(footer);
    }

    final void showError(int page) {
        IShaiDanListView ui = getUI();
        // A failed first page replaces the list with the fail view; a failed later page keeps the
        // loaded rows and only switches the footer to state 3.
        if (page == 1) {
            ui.showLoadFailView();
        } else {
            ArticleFooterEntity footer = new ArticleFooterEntity();
            footer.footState = 3;
            ui.setFooter(footer);
        }
    }

    class PageListener implements HttpGroup.OnCommonListener {
        private final int page;

        PageListener(int page) {
            this.page = page;
        }

        @Override
        public void onReady(HttpGroup.HttpSettingParams httpSettingParams) {
        }

        @Override
        public void onError(HttpError error) {
            MAIN.post(new Runnable() {
                @Override
                public void run() {
                    showError(page);
                }
            });
        }

        @Override
        public void onEnd(HttpResponse response) {
            JDJSONObject json = response == null ? null : response.getFastJsonObject();
            JDJSONArray list = json == null ? null : json.getJSONArray("shaiDanList");
            final List<IFloorEntity> data = new ArrayList<IFloorEntity>();
            if (list != null) {
                data.addAll(JDJSON.parseArray(list.toJSONString(), ShaiDanListEntity.class));
                // Only pages that parsed are cached, including empty ones, and this happens before
                // the result is posted to the main thread.
                ShaiDanCache.put(page, data);
            }
            // Failure means the body or its shaiDanList array was missing. Whenever failed is
            // false, json is non-null, so reading hasMore cannot hit a null.
            final boolean failed = list == null;
            // hasMore must be exactly 1; a missing field reads as 0 and ends paging.
            final boolean hasMore = !failed && json.optInt("hasMore") == 1;
            MAIN.post(new Runnable() {
                @Override
                public void run() {
                    if (failed) {
                        showError(page);
                    } else {
                        showPage(page, data, hasMore);
                    }
                }
            });
        }
    }

    @Override
    protected IShaiDanListView createNullObject() {
        // Every method of this view does nothing and isRetain returns false. It is not an
        // IMyActivity, so loadPage returns early if getUI yields it.
        return new IShaiDanListView() {
            public void onDataLoaded(List<IFloorEntity> data) { }
            public void showLoadFailView() { }
            public void showEmptyView() { }
            public void setHeader(HeaderEntity headerEntity) { }
            public void setFooter(ArticleFooterEntity footerEntity) { }
            public void showProgress() { }
            public void hideProgress() { }
            public void showToast(String message) { }
            public boolean isRetain() { return false; }
        };
    }

    @Override
    protected void onAttach(IShaiDanListView ui) {
    }

    @Override
    protected void onDetach(IShaiDanListView ui) {
    }

    @Override
    protected void onSuspend() {
    }

    @Override
    public void onEvent(BaseEvent event) {
    }

    @Override
    public void onEventMainThread(BaseEvent event) {
    }
}
