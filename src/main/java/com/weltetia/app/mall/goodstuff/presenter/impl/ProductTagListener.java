/*
 * Turns one page of the tag-product answer into list rows and posts the outcome through the
 * observable on the main thread. A network failure posts NET_ERROR under "error". Otherwise the
 * rows go under "refresh" for page one or "loadMore" for later pages. Only a page that yields rows
 * is recorded as the presenter's current page.
 */
package com.weltetia.app.mall.goodstuff.presenter.impl;

import com.weltetia.app.mall.goodstuff.model.entity.ProductItem;
import com.weltetia.app.mall.goodstuff.view.viewholder.TagProductListItem;
import com.weltetia.common.listui.AListItem;
import com.weltetia.common.listui.ListLoadState;
import com.weltetia.common.listui.Observable;
import com.weltetia.common.utils.HttpGroup;
import com.weltetia.jdsdk.utils.JSONArrayPoxy;
import com.weltetia.jdsdk.utils.JSONObjectProxy;

import java.util.ArrayList;
import java.util.List;

/**
 * One page of a tag's products: the "content" entries become rows. An empty first page is
 * DATA_EMPTY, an empty later page NOMORE, a code other than "0" DATA_ERROR.
 */
final class ProductTagListener implements HttpGroup.OnCommonListener {
    final ProductTagPresenter presenter;
    final int page;
    final Observable observable;

    ProductTagListener(ProductTagPresenter presenter, int page, Observable observable) {
        this.presenter = presenter;
        this.page = page;
        this.observable = observable;
    }

    @Override
    public void onReady(HttpGroup.HttpSettingParams httpSettingParams) {
    }

    @Override
    public void onError(HttpGroup.HttpError error) {
        observable.postMainThread("error", ListLoadState.NET_ERROR);
    }

    @Override
    public void onEnd(HttpGroup.HttpResponse response) {
        JSONObjectProxy result = response.getJSONObject();
        // A missing body, or any code other than "0", stops here before content is read.
        if (result == null || !"0".equals(result.optString("code"))) {
            observable.postMainThread("error", ListLoadState.DATA_ERROR);
            return;
        }
        JSONArrayPoxy content = result.getJSONArrayOrNull("content");
        List<AListItem> items = new ArrayList<AListItem>();
        // A missing content array yields no rows and is treated like an empty page below.
        for (int i = 0; content != null && i < content.length(); i++) {
            JSONObjectProxy json = content.getJSONObjectOrNull(i);
            // Entries that are not objects are skipped, so a page made only of such entries also
            // counts as empty.
            if (json == null) {
                continue;
            }
            ProductItem product = new ProductItem();
            product.id = json.optString("id");
            product.modelType = json.optString("modelType");
            product.sku = json.optString("sku");
            product.recommendTheme = json.optString("recommendTheme");
            product.recommendReason = json.optString("recommendReason");
            product.goodsPic = json.optString("goodsPic");
            product.likeNum = json.optInt("likeNum");
            product.hasLiked = json.optInt("hasLiked");
            product.srv = json.optString("srv");
            items.add(new TagProductListItem().setData(product));
        }
        if (items.isEmpty()) {
            // Example: no rows on page 1 shows the empty state, while no rows on page 3 means the
            // list has ended.
            observable.postMainThread("error", page == 1 ? ListLoadState.DATA_EMPTY : ListLoadState.NOMORE);
            return;
        }
        // This is set only once rows exist, so an empty or failed page leaves the current page
        // unchanged.
        presenter.pageInfo.setCurrentPage(page);
        observable.postMainThread(page == 1 ? "refresh" : "loadMore", items);
    }
}
