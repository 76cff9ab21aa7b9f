/*
 * Handles the HTTP result of one article-list page load and reports it over the LocalEventBus. A
 * successful response's "content" array becomes article adapter items, which are posted as
 * "refresh" for the first page or "loadMore" otherwise. The presenter's paging cursors and current
 * page are then updated. Failures and empty data are posted as "error" with a LoadState.
 */
package com.weltetia.app.mall.faxianV2.article.list;

import com.weltetia.app.mall.faxianV2.common.ui.AdapterItem;
import com.weltetia.app.mall.faxianV2.common.ui.EventInfo2;
import com.weltetia.app.mall.faxianV2.common.ui.LoadState;
import com.weltetia.app.mall.faxianV2.common.ui.LocalEventBus;
import com.weltetia.app.mall.faxianV2.common.ui.PageController;
import com.weltetia.app.mall.faxianV2.model.entity.ArticleEntity;
import com.weltetia.app.mall.faxianV2.view.activity.FxArticleCategoryActivity;
import com.weltetia.app.mall.faxianV2.view.viewholder.ArticleViewHolder;
import com.weltetia.common.utils.HttpGroup;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

final class ArticleListCallback2 implements HttpGroup.OnAllListener {

    final FaxianDataManager presenter;
    final LocalEventBus view;
    /**
     * Page number this request loads; it picks refresh or loadMore, empty or no-more, and becomes
     * the current page after success.
     */
    final int loadMode;

    ArticleListCallback2(FaxianDataManager presenter, LocalEventBus view, int loadMode) {
        this.presenter = presenter;
        this.view = view;
        this.loadMode = loadMode;
    }



    @Override
    public final void onStart() {
    }


    @Override
    public final void onProgress(int progress, int max) {
    }


    @Override
    public final void onError(HttpGroup.HttpError error) {
        // Every network failure maps to NET_ERROR, whichever page was requested.
        view.post("error", LoadState.NET_ERROR);
    }


    @Override
    public final void onEnd(HttpGroup.HttpResponse httpresponse) {
        if (httpresponse != null && httpresponse.getJSONObject() != null) {
            JSONArray data = httpresponse.getJSONObject().optJSONArray("content");
            if (data != null && data.length() != 0) {
                int listSize = data.length();
                List<AdapterItem> models = new ArrayList<>();

                for (int i = 0; i < listSize; i++) {
                    try {
                        JSONObject json = data.getJSONObject(i);
                        // Only elements typed "article" are kept, so models can be empty even when
                        // content is not. A JSONException skips just that element.
                        if ("article".equals(json.optString("type"))) {
                            AdapterItem item = new ArticleViewHolder().setData(new ArticleEntity().parse(json));
                            EventInfo2 info = new EventInfo2();
                            info.event_id = "Discover_InfoListArticle";
                            info.sourceName = FxArticleCategoryActivity.class.getSimpleName();
                            models.add(item.setEventListener(info));
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
                int newArticleCount = httpresponse.getJSONObject().optInt("updatedNum", 0);
                if (PageController.isFirstPageNumber(loadMode)){
                    // This reads the previous top time before it is overwritten below, so the tip
                    // follows only an earlier successful load.
                    if (presenter.lastTopArticleTime != null) {
                        view.post("showTip", newArticleCount);
                    }
                    view.post("refresh", models);
                }else {
                    view.post("loadMore", models);
                }
                // optString yields an empty string when a key is absent, so the cursors become
                // empty rather than null.
                presenter.lastTopArticleTime = httpresponse.getJSONObject().optString("topArticleTime");
                presenter.lastEndArticleTime = httpresponse.getJSONObject().optString("endArticleTime");
                // The current page advances only when content was non-empty.
                presenter.pageInfo.setCurrentPage(loadMode);
            }else {
                // For example, loadMode 1 with empty content gives DATA_EMPTY, while loadMode 3
                // gives NOMORE.
                view.post("error", loadMode == 1 ? LoadState.DATA_EMPTY : LoadState.NOMORE);
            }
        } else {
            // Reached for a null response or a body that is not a JSON object.
            view.post("error", LoadState.DATA_ERROR);
        }
    }

}
