/*
 * Converts one page of the recommend feed into list items and posts them to the page's Observable,
 * along with any banner config and toast. Every outcome, whether error or success, ends in finish:
 * it posts loadCompleted with the presenter's function id and then tells the optional LoadListener
 * the page number and whether the load succeeded. The presenter's PageInfo advances only when
 * items arrived.
 */
package com.weltetia.app.mall.faxianV2.mvp.presenter;

import android.text.TextUtils;

import com.jd.framework.json.JDJSON;
import com.weltetia.app.mall.faxianV2.model.entity.RecommendEntity;
import com.weltetia.app.mall.faxianV2.view.viewholder.RecommendItemViewHolder;
import com.weltetia.app.mall.faxianV2.view.widget.load.LoadListener;
import com.weltetia.common.listui.AListItem;
import com.weltetia.common.listui.EventBuilder;
import com.weltetia.common.listui.ListLoadState;
import com.weltetia.common.listui.Observable;
import com.weltetia.jdsdk.network.toolbox.HttpError;
import com.weltetia.jdsdk.network.toolbox.HttpGroup;
import com.weltetia.jdsdk.network.toolbox.HttpResponse;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

/**
 * 一页推荐流的回包：content 为内容列表，可带 bannerConfig（第一页的轮播图）和 toast（提示文字）
 */
class DiscoverVideoResponseHandler implements HttpGroup.OnAllListener {

    final DiscoverVideoPresenter presenter;
    final Observable output;
    final int page;
    final boolean isRefresh;
    final String typeName;
    /**
     * May be null; finish skips it then.
     */
    final LoadListener listener;

    DiscoverVideoResponseHandler(DiscoverVideoPresenter presenter, Observable output, int page, boolean isRefresh,
                                 String typeName, LoadListener listener) {
        this.presenter = presenter;
        this.output = output;
        this.page = page;
        this.isRefresh = isRefresh;
        this.typeName = typeName;
        this.listener = listener;
    }

    @Override
    public void onStart() {
    }

    @Override
    public void onProgress(int progress, int total) {
    }

    @Override
    public void onError(HttpError error) {
        output.postMainThread("error", ListLoadState.NET_ERROR);
        finish(false);
    }

    @Override
    public void onEnd(HttpResponse response) {
        JSONObject json = response == null ? null : response.getJSONObject();
        if (json == null) {
            output.postMainThread("error", ListLoadState.DATA_ERROR);
            finish(false);
            return;
        }
        List<AListItem> items = new ArrayList<AListItem>();
        JSONArray content = json.optJSONArray("content");
        for (int i = 0; content != null && i < content.length(); i++) {
            JSONObject data = content.optJSONObject(i);
            // Unlike the tag handler, every non-null entry becomes a row, whatever its type.
            if (data != null) {
                RecommendEntity entity = new RecommendEntity().parse(data);
                items.add(new RecommendItemViewHolder().create(entity).injectData(EventBuilder.create()
                        .setEventType(typeName).setEventId("Discover_Video").setEventParam(entity.id)));
            }
        }
        // Banner config is taken only from the first non-refresh page, and the whole response is
        // parsed again into a JDJSON object for it.
        if (page == 1 && !isRefresh && json.optJSONArray("bannerConfig") != null) {
            output.postMainThread("bannerConfig", JDJSON.parseObject(json.toString()));
        }
        // A server toast is posted in addition to whatever the refresh branch below posts.
        String toast = json.optString("toast");
        if (!TextUtils.isEmpty(toast)) {
            output.postMainThread("showToast", toast);
        }
        if (isRefresh) {
            output.postMainThread("refresh_insert", items);
            // On a refresh with no items, a fixed waiting message takes the place of the count
            // tip.
            if (items.isEmpty()) {
                output.postMainThread("showToast", "新内容在路上，等等就到啦！");
            } else {
                output.postMainThread("showTip", String.format("为您精选%d条内容", items.size()));
            }
        } else if (items.isEmpty()) {
            // Empty results: page 1 posts error with DATA_EMPTY, and later pages post noMore.
            // finish still reports success true.
            output.postMainThread(page == 1 ? "error" : "noMore", ListLoadState.DATA_EMPTY);
        } else {
            output.postMainThread(page == 1 ? "refresh" : "loadMore", items);
        }
        if (!items.isEmpty()) {
            presenter.getPageInfo().setCurrentPage(page);
        }
        finish(true);
    }

    /**
     * onError and onEnd each call this once, after their list events have been posted, so
     * loadCompleted is posted last for a response.
     */
    private void finish(boolean success) {
        output.postMainThread("loadCompleted", presenter.getFunctionId());
        if (listener != null) {
            listener.onLoadFinished(page, success);
        }
    }
}
