/*
 * Pages channel goods into an existing adapter. load or reload set the adapter and offset, and
 * loadNextPage sends at most one request at a time. onEnd and onError only post a task to the
 * activity; onPage and onPageError are where the state actually changes. offset holds the next
 * start position, with a negative value meaning nothing more to fetch, and it is read back from
 * the adapter after each page.
 */
package com.weltetia.app.mall.utils.ui.view.channel;

import android.widget.AbsListView;

import com.weltetia.app.mall.mobileChannel.ChannelGoodAdapter;
import com.weltetia.app.mall.utils.MyActivity;
import com.weltetia.jdsdk.config.Configuration;
import com.weltetia.common.entity.GoodProductModel;
import com.weltetia.jdsdk.network.toolbox.HttpError;
import com.weltetia.jdsdk.network.toolbox.HttpGroup;
import com.weltetia.jdsdk.network.toolbox.HttpResponse;
import com.weltetia.jdsdk.network.toolbox.HttpSetting;
import com.weltetia.jdsdk.utils.JSONObjectProxy;

import java.util.Iterator;
import java.util.List;

/**
 * 频道分类商品的翻页：列表滚到最后一行时，以 offset 向 functionId 请求下一页（params 带标签与 bid），
 * 回应的 data 追加到当前适配器。onDestroy 之后到达的回应丢弃。
 */
public class GoodListLoader implements AbsListView.OnScrollListener, HttpGroup.OnCommonListener {
    static final int PAGE_SIZE = 10;

    private final AbsListView listView;
    private final MyActivity activity;
    private final CommonListView host;
    private final String functionId;
    private final JSONObjectProxy params;
    private ChannelGoodAdapter adapter;
    /**
     * Starts at -1, so loadNextPage does nothing until load or reload sets a start.
     */
    private int offset = -1;
    /**
     * True from sending a request until onPage or onPageError clears it, which blocks overlapping
     * requests.
     */
    private boolean loading;
    private boolean destroyed;

    public GoodListLoader(AbsListView listView, MyActivity activity, CommonListView host, String functionId, JSONObjectProxy params) {
        this.listView = listView;
        this.activity = activity;
        this.host = host;
        this.functionId = functionId;
        this.params = params;
    }

    /**
     * 接着已有的商品翻页：pageInfo 为下一页的起始位置，-1 表示已到最后一页
     */
    public void load(List<GoodProductModel> goods, int pageInfo) {
        adapter = host.getCurrentGoodAdapter();
        offset = pageInfo;
        // The refresh state is 2 when there is no next page and 1 otherwise, e.g. pageInfo 20
        // gives 1 and -1 gives 2.
        host.setRefreshState(pageInfo < 0 ? 2 : 1);
    }

    /**
     * 清空适配器，从第一页重新请求
     */
    void reload(ChannelGoodAdapter adapter) {
        this.adapter = adapter;
        // The adapter's own list is emptied and the adapter notified before the first page is
        // requested, so old goods are dropped from the view.
        adapter.getGoodList().clear();
        adapter.notifyDataSetChanged();
        offset = 0;
        loadNextPage();
    }

    final void loadNextPage() {
        // No request is sent after onDestroy, while one is in flight, past the last page (offset <
        // 0) or before any adapter is set.
        if (destroyed || loading || offset < 0 || adapter == null) {
            return;
        }
        loading = true;
        host.setRefreshState(0);
        HttpSetting setting = new HttpSetting();
        setting.setFunctionId(functionId);
        // Every key of params is copied into the request first; offset and pageSize are added
        // after.
        for (Iterator<String> keys = params.keys(); keys.hasNext(); ) {
            String key = keys.next();
            setting.putJsonParam(key, params.opt(key));
        }
        setting.putJsonParam("offset", offset);
        setting.putJsonParam("pageSize", PAGE_SIZE);
        setting.setHost(Configuration.getPortalHost());
        setting.setListener(this);
        activity.getHttpGroupaAsynPool().add(setting);
    }

    public void onDestroy() {
        destroyed = true;
    }

    @Override
    public void onEnd(HttpResponse response) {
        // The reply is turned into goods here, and the page is applied later through the posted
        // task.
        activity.post(new GoodPageRunnable(this, host.toGoods(response.getJSONObject().getJSONArrayOrNull("data"))));
    }

    final void onPage(List<GoodProductModel> page) {
        // loading is cleared before the destroyed check, so a reply that arrives late still ends
        // the request state.
        loading = false;
        if (destroyed) {
            return;
        }
        adapter.addPage(page, PAGE_SIZE);
        // The next offset is whatever the adapter reports after the add; a negative value stops
        // further loads.
        offset = adapter.getPageInfo();
        host.setRefreshState(offset < 0 ? 2 : 1);
    }

    @Override
    public void onError(HttpError error) {
        activity.post(new GoodPageErrorRunnable(this));
    }

    final void onPageError() {
        loading = false;
        if (!destroyed) {
            host.setRefreshState(3);
        }
    }

    @Override
    public void onReady(HttpGroup.HttpSettingParams params) {
    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {
    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
        // Fires when the last row is on screen, e.g. first 15 + 5 visible >= 20 total. An empty
        // list never triggers, and the guards in loadNextPage absorb repeated calls.
        if (totalItemCount > 0 && firstVisibleItem + visibleItemCount >= totalItemCount) {
            loadNextPage();
        }
    }
}
