/*
 * Turns one page of an article-list response into article list items and posts them to the output
 * on the main thread, keeping paging state on the shared requester. A network failure becomes
 * NET_ERROR, while a missing body becomes DATA_ERROR and an empty "content" array becomes an empty
 * or no-more state. Otherwise only entries typed "article" become items, and they are posted as
 * "refresh" on the first page or "loadMore" on later pages. After that the handler stores the
 * response's top and end article times and the page number, for the next request to use.
 */
package com.weltetia.app.mall.faxianV2.presenter;

import com.weltetia.app.mall.faxianV2.model.entity.ArticleEntity;
import com.weltetia.app.mall.faxianV2.view.activity.FxArticleCategoryActivity;
import com.weltetia.app.mall.faxianV2.view.viewholder.ArticleListItem;
import com.weltetia.common.listui.EventBuilder;
import com.weltetia.common.listui.ListLoadState;
import com.weltetia.common.listui.Observable;
import com.weltetia.jdsdk.network.toolbox.HttpError;
import com.weltetia.jdsdk.network.toolbox.HttpGroup;
import com.weltetia.jdsdk.network.toolbox.HttpResponse;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

class FaxianArticleCategoryResponseHandler implements HttpGroup.OnAllListener {

    final FaxianFloorRequester loader;
    final Observable output;
    final int page;

    FaxianArticleCategoryResponseHandler(FaxianFloorRequester loader, Observable output, int page) {
        this.loader = loader;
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
        if (response == null || response.getJSONObject() == null) {
            output.postMainThread("error", ListLoadState.DATA_ERROR);
            return;
        }
        JSONArray content = response.getJSONObject().optJSONArray("content");
        if (content == null || content.length() == 0) {
            // An empty first page means the list has no data at all, while an empty later page
            // (for example page 3) only means the end was reached.
            output.postMainThread("error", page == 1 ? ListLoadState.DATA_EMPTY : ListLoadState.NOMORE);
            return;
        }
        int length = content.length();
        List<Object> articles = new ArrayList<Object>();
        for (int i = 0; i < length; i++) {
            try {
                JSONObject data = content.getJSONObject(i);
                String type = data.optString("type");
                if ("article".equals(type)) {
                    ArticleEntity articleEntity = new ArticleEntity().parse(data);
                    // The tracking parameter joins the article id, a fixed 1 and the test id with
                    // dollar signs, e.g. articleId 42 and testId t7 give "42$1$t7".
                    articles.add(new ArticleListItem().create(articleEntity).injectData(EventBuilder.create().setEventId("Discover_InfoListArticle").setEventType(FxArticleCategoryActivity.class.getSimpleName()).setEventParam(String.format("%d$%d$%s", articleEntity.articleId, 1, articleEntity.testId))));
                }
            } catch (JSONException e) {
                // A malformed entry is skipped and the rest are still parsed, so the posted list
                // can be shorter than the array, or even empty.
                e.printStackTrace();
            }
        }
        int newAdd = response.getJSONObject().optInt("updatedNum");
        if (loader.listPageInfo.isFirstPage(page)) {
            // The tip is shown only on a refresh that follows an earlier successful load, since
            // optString at the end of this method stores an empty string rather than null when the
            // key is missing.
            if(loader.lastTopArticleTime != null){
                output.postMainThread("showTip",  newAdd);
            }
            output.postMainThread("refresh", articles);
        } else {
            output.postMainThread("loadMore", articles);
        }
        loader.lastTopArticleTime = response.getJSONObject().optString("topArticleTime");
        loader.lastEndArticleTime = response.getJSONObject().optString("endArticleTime");
        // The page is recorded only after a successful parse, so an error leaves the previous page
        // current for a retry.
        loader.listPageInfo.setCurrentPage(page);
    }
}
