/*
 * Turns one page of the article-list response into list items and posts them to the page's
 * Observable on the main thread. Only content entries whose type is article become rows, and each
 * row carries a click event with its article id. The request's page number and refresh flag choose
 * which event is posted, and PageInfo's current page moves only when the page held items.
 */
package com.weltetia.app.mall.faxianV2.mvp.presenter;

import com.weltetia.app.mall.faxianV2.model.entity.ArticleEntity;
import com.weltetia.app.mall.faxianV2.view.viewholder.ArticleListItem;
import com.weltetia.common.listui.AListItem;
import com.weltetia.common.listui.EventBuilder;
import com.weltetia.common.listui.ListLoadState;
import com.weltetia.common.listui.Observable;
import com.weltetia.common.listui.PageInfo;
import com.weltetia.jdsdk.network.toolbox.HttpError;
import com.weltetia.jdsdk.network.toolbox.HttpGroup;
import com.weltetia.jdsdk.network.toolbox.HttpResponse;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

/**
 * 一页标签文章的回包：content 中 type 为 article 的条目成为文章行；空页按页码报 DATA_EMPTY 或 NOMORE；
 * 下拉刷新（isRefresh）的文章插到列表顶部（refresh_insert），并提示条数（showTip）
 */
class ArticleTagResponseHandler implements HttpGroup.OnAllListener {

    final PageInfo pageInfo;
    final Observable output;
    final int page;
    final boolean isRefresh;
    final String eventType;

    ArticleTagResponseHandler(PageInfo pageInfo, Observable output, int page, boolean isRefresh, String eventType) {
        this.pageInfo = pageInfo;
        this.output = output;
        this.page = page;
        this.isRefresh = isRefresh;
        this.eventType = eventType;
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
    }

    @Override
    public void onEnd(HttpResponse response) {
        JSONObject json = response == null ? null : response.getJSONObject();
        // A missing response or an unparsable body is reported as DATA_ERROR, kept apart from the
        // NET_ERROR that onError posts.
        if (json == null) {
            output.postMainThread("error", ListLoadState.DATA_ERROR);
            return;
        }
        List<AListItem> items = new ArrayList<AListItem>();
        JSONArray content = json.optJSONArray("content");
        for (int i = 0; content != null && i < content.length(); i++) {
            JSONObject data = content.optJSONObject(i);
            if (data != null && "article".equals(data.optString("type"))) {
                ArticleEntity entity = new ArticleEntity().parse(data);
                items.add(new ArticleListItem().create(entity).injectData(EventBuilder.create()
                        .setEventId("Discover_LabelArticle").setEventType(eventType)
                        .setEventParam(String.valueOf(entity.articleId))));
            }
        }
        // A refresh posts refresh_insert and the tip even when nothing came back, so the tip then
        // shows a count of 0; it never reports empty or no-more.
        if (isRefresh) {
            output.postMainThread("refresh_insert", items);
            output.postMainThread("showTip", String.format("为您精选%d条内容", items.size()));
        } else if (items.isEmpty()) {
            // An empty first page means the list has nothing (DATA_EMPTY), and an empty later page
            // means the end was reached (NOMORE); both return before PageInfo is touched.
            output.postMainThread("error", page == 1 ? ListLoadState.DATA_EMPTY : ListLoadState.NOMORE);
            return;
        } else {
            output.postMainThread(page == 1 ? "refresh" : "loadMore", items);
        }
        // The current page is recorded only for pages that produced items, so an empty refresh
        // leaves it where it was.
        if (!items.isEmpty()) {
            pageInfo.setCurrentPage(page);
        }
    }
}
