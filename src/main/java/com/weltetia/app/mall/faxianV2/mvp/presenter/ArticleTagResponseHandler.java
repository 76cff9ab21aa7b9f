package com.weltetia.app.mall.faxianV2.mvp.presenter;

import com.weltetia.app.mall.faxianV2.model.entity.ArticleEntity;
import com.weltetia.app.mall.faxianV2.view.activity.ArticleTagsActivity;
import com.weltetia.app.mall.faxianV2.view.viewholder.ArticleListItem;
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
 * 一页标签文章的回包：content 中 type 为 article 的条目成为文章行；空页按页码报 DATA_EMPTY 或 NOMORE
 */
class ArticleTagResponseHandler implements HttpGroup.OnAllListener {

    final ArticleTagPresenter presenter;
    final Observable output;
    final int page;

    ArticleTagResponseHandler(ArticleTagPresenter presenter, Observable output, int page) {
        this.presenter = presenter;
        this.output = output;
        this.page = page;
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
                        .setEventId("Discover_LabelArticle").setEventType(ArticleTagsActivity.class.getSimpleName())
                        .setEventParam(String.valueOf(entity.articleId))));
            }
        }
        if (items.isEmpty()) {
            output.postMainThread("error", page == 1 ? ListLoadState.DATA_EMPTY : ListLoadState.NOMORE);
            return;
        }
        presenter.getPageInfo().setCurrentPage(page);
        output.postMainThread(page == 1 ? "refresh" : "loadMore", items);
    }
}
