package com.weltetia.app.mall.faxianV2.presenter;

import com.weltetia.app.mall.faxianV2.model.entity.ArticleEntity;
import com.weltetia.app.mall.faxianV2.model.entity.InventoryEntity;
import com.weltetia.app.mall.faxianV2.view.fragment.FaxianFragment;
import com.weltetia.app.mall.faxianV2.view.viewholder.ArticleListItem;
import com.weltetia.app.mall.faxianV2.view.viewholder.InventoryListItem;
import com.weltetia.common.listui.EventBuilder;
import com.weltetia.common.listui.ListLoadState;
import com.weltetia.common.listui.Observable;
import com.weltetia.jdsdk.network.toolbox.HttpError;
import com.weltetia.jdsdk.network.toolbox.HttpGroup;
import com.weltetia.jdsdk.network.toolbox.HttpResponse;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Turns one page of article and inventory entries into list items. Entries whose keys are already
 * in loader.loadedKeys are skipped.
 */
class FaxianContentResponseHandler implements HttpGroup.OnAllListener {

    final FaxianFloorRequester loader;
    final Observable output;
    final int page;
    /**
     * insert marks a request for new items to go above the list. It selects refresh_insert and
     * enables the new-item tip.
     */
    final boolean insert;

    FaxianContentResponseHandler(FaxianFloorRequester loader, Observable output, int page, boolean insert) {
        this.loader = loader;
        this.output = output;
        this.page = page;
        this.insert = insert;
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
        // 已有内容数据时忽略缓存数据
        if (response.isCache() && loader.hasMoreArticles) {
            // Once content has been posted, later cached replies are ignored.
            return;
        }
        List<Object> contentData = new ArrayList<Object>();
        JSONObject json = response.getJSONObject();
        JSONArray content = json.optJSONArray("content");
        // srv is stored even when the page is empty. offSetInvt and totalPage are updated only for
        // non-empty pages.
        loader.srv = json.optString("srv");
        if (content == null || content.length() == 0) {
            output.postMainThread("error", ListLoadState.NOMORE);
            return;
        }
        loader.offSetInvt = json.optString("offSetInvt");
        loader.listPageInfo.setTotalPage(json.optInt("totalPage"));
        int length = content.length();
        if (loader.listPageInfo.isFirstPage(page)) {
            // A first-page reload clears the key set; otherwise every refreshed item would be
            // dropped as a duplicate.
            loader.loadedKeys.clear();
        }
        int newAdd = 0;
        for (int i = 0; i < length; i++) {
            try {
                JSONObject data = content.getJSONObject(i);
                if (data != null) {
                    String type = data.optString("type");
                    if ("article".equals(type)) {
                        String articleId = data.optString("articleId");
                        // Article ids and inventory ids share one key set, so equal ids across the
                        // two types also count as duplicates.
                        if (!loader.loadedKeys.contains(articleId)) {
                            newAdd++;
                            loader.loadedKeys.add(articleId);
                            ArticleEntity articleEntity = new ArticleEntity().parse(data);
                            // The event parameter is id$kind$testId, with kind 1 for articles and
                            // 3 for inventories. For example, article "55" with testId "b" gives
                            // "55$1$b".
                            contentData.add(new ArticleListItem().setHeaderCount(loader.pageSizeHint)
                                    .create(articleEntity).injectData(EventBuilder.create().setEventType(FaxianFragment.class.getSimpleName()).setEventParam(String.format("%s$%d$%s", articleId, 1, articleEntity.testId))));
                        }
                    } else if ("inventory".equals(type)) {
                        String inventoryId = data.optString("id");
                        if (!loader.loadedKeys.contains(inventoryId)) {
                            newAdd++;
                            loader.loadedKeys.add(inventoryId);
                            InventoryEntity inventoryEntity = new InventoryEntity().parse(data);
                            contentData.add(new InventoryListItem().setHeaderCount(loader.pageSizeHint)
                                    .create(inventoryEntity).injectData(EventBuilder.create().setEventType(FaxianFragment.class.getSimpleName()).setEventParam(String.format("%s$%d$%s", inventoryId, 3, inventoryEntity.testId))));
                        }
                    }
                }
            } catch (Exception e) {
                // One bad entry discards the whole page. Keys already added stay in loadedKeys,
                // and the page number is not advanced.
                output.postMainThread("error", ListLoadState.DATA_ERROR);
                return;
            }
        }
        // This is set even when newAdd is 0 and every entry was a duplicate.
        loader.hasMoreArticles = true;
        if (insert && !response.isCache()) {
            // The tip shows only for network insert replies after the first one; the first such
            // reply just clears firstLoad.
            if (!loader.firstLoad) {
                output.postMainThread("showTip", newAdd);
            }
            loader.firstLoad = false;
        }

        // The first-page check takes precedence over insert.
        if (loader.listPageInfo.isFirstPage(page)) {
            output.postMainThread("refresh_body", contentData);
        } else if (insert) {
            output.postMainThread("refresh_insert", contentData);
        } else {
            output.postMainThread("loadMore", contentData);
        }
        // Cached pages never advance listPageInfo, so the network reply for the same page still
        // counts.
        if (!response.isCache()) {
            loader.listPageInfo.setCurrentPage(page);
        }
    }
}
