/*
 * Turns one page of the discovery article feed into adapter items and posts them to the view's
 * LocalEventBus, writing paging and dedup state back into the owning FaxianDataManager.
 * FaxianDataManager.requestArticlePage creates one instance per request, carrying the page number
 * and whether that request used the local cache. Network and parse failures and empty pages become
 * "error" posts with a LoadState. Results go out as "refresh_body", "refresh_insert" or
 * "loadMore", depending on the page and the refresh flag.
 */
package com.weltetia.app.mall.faxianV2.article.list;

import com.weltetia.app.mall.faxianV2.common.ui.AdapterItem;
import com.weltetia.app.mall.faxianV2.common.ui.EventInfo2;
import com.weltetia.app.mall.faxianV2.common.ui.LoadState;
import com.weltetia.app.mall.faxianV2.common.ui.LocalEventBus;
import com.weltetia.app.mall.faxianV2.common.ui.PageController;
import com.weltetia.app.mall.faxianV2.model.entity.ArticleEntity;
import com.weltetia.app.mall.faxianV2.model.entity.InventoryEntity;
import com.weltetia.app.mall.faxianV2.view.fragment.FaxianFragment;
import com.weltetia.app.mall.faxianV2.view.viewholder.ArticleViewHolder;
import com.weltetia.app.mall.faxianV2.view.viewholder.InventoryViewHolder2;
import com.weltetia.common.utils.HttpGroup;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

final class ArticleListCallback implements HttpGroup.OnAllListener {

    final FaxianDataManager owner;
    final LocalEventBus viewCallback;
    final int page;
    /**
     * Holds the useCache flag of requestArticlePage; it gates the new-item tip and, for later
     * pages, picks insert over append.
     */
    final boolean refresh;

    ArticleListCallback(FaxianDataManager dm, LocalEventBus vb, int pg, boolean ref) {
        owner = dm;
        viewCallback = vb;
        page = pg;
        refresh = ref;
    }

    @Override
    public final void onStart() {}

    @Override
    public final void onProgress(int position, int length) {}

    @Override
    public final void onError(HttpGroup.HttpError error) {
        viewCallback.post("error", LoadState.NET_ERROR);
    }

    @Override
    public final void onEnd(HttpGroup.HttpResponse response) {
        if (response == null || response.getJSONObject() == null) {
            viewCallback.post("error", LoadState.DATA_ERROR);
            return;
        }
        // Once any article page has loaded, a cached copy arriving later is dropped so it cannot
        // overwrite network data already shown.
        if (response.isCache() && owner.articleLoaded) {
            return;
        }
        List<AdapterItem> adapterItems = new ArrayList<>();
        JSONObject json = response.getJSONObject();
        JSONArray jsonArray = json.optJSONArray("content");
        // srv is stored before the empty check, so even a response with no content updates it.
        owner.srv = json.optString("srv");
        // On an empty page the offset and the total page count keep their previous values.
        if (jsonArray == null || jsonArray.length() == 0) {
            viewCallback.post("error", LoadState.NOMORE);
            return;
        }
        owner.offSetInvt = json.optString("offSetInvt");
        owner.pageInfo.setTotalPage(json.optInt("totalPage"));
        int len = jsonArray.length();
        // Starting again from the first page resets dedup, so ids seen in an earlier pass can show
        // again.
        if (PageController.isFirstPageNumber(page)) {
            owner.loadedArticleIds.clear();
        }
        int addedElements = 0;
        try {
            for (int i = 0; i < len; ++i) {
                JSONObject json2 = jsonArray.getJSONObject(i);
                if (json2 == null) {
                    continue;
                }
                String itemType = json2.optString("type");
                if ("article".equals(itemType)) {
                    String id = json2.optString("articleId");
                    // Articles and inventory items share one id set; if page 1 had article A and
                    // page 2 returns A and B, only B is added and addedElements is 1.
                    if (!owner.loadedArticleIds.contains(id)) {
                        ++addedElements;
                        owner.loadedArticleIds.add(id);
                        AdapterItem item = new ArticleViewHolder().setData(new ArticleEntity().parse(json2));
                        EventInfo2 eventInfo = new EventInfo2();
                        eventInfo.sourceName = FaxianFragment.class.getSimpleName();
                        adapterItems.add(item.setEventListener(eventInfo));
                    }
                } else if ("inventory".equals(itemType)) {
                    String id = json2.optString("id");
                    if (!owner.loadedArticleIds.contains(id)) {
                        ++addedElements;
                        owner.loadedArticleIds.add(id);
                        AdapterItem item = new InventoryViewHolder2().setData(new InventoryEntity().parse(json2));
                        EventInfo2 eventInfo = new EventInfo2();
                        eventInfo.sourceName = FaxianFragment.class.getSimpleName();
                        adapterItems.add(item.setEventListener(eventInfo));
                    }
                }
            }
        } catch (Exception ex) {
            viewCallback.post("error", LoadState.DATA_ERROR);
            return;
        }
        owner.articleLoaded = true;
        // The tip is skipped for the first network refresh and shown on later ones with the count
        // of new items, for example showTip with 3.
        if (refresh && !response.isCache()) {
            if (!owner.firstPage) {
                viewCallback.post("showTip", addedElements);
            }
            owner.firstPage = false;
        }
        if (PageController.isFirstPageNumber(page)) {
            viewCallback.post("refresh_body", adapterItems);
        } else if (refresh) {
            viewCallback.post("refresh_insert", adapterItems);
        } else {
            viewCallback.post("loadMore", adapterItems);
        }
        // Only network results advance the current page, so a cached page never moves paging
        // forward.
        if (!response.isCache()) {
            owner.pageInfo.setCurrentPage(page);
        }
    }
}
