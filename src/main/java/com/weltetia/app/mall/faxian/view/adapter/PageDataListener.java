/*
 * Parses and stores each page of one author tab's list for FaxianPullToRefreshRecyclerView.
 * parseResponse turns the answer's "list" array into ProductItem or AuthorArticlesItem rows,
 * choosing the kind from the tab at this listener's index. handleData then gives those rows to the
 * adapter cached under the same index. That one index ties together the tab item in
 * tabEntity.itemList, the adapter in adapters and this listener.
 */
package com.weltetia.app.mall.faxian.view.adapter;

import com.weltetia.app.mall.faxian.model.entity.author.AuthorArticlesEntity;
import com.weltetia.app.mall.faxian.view.view.FaxianPullToRefreshRecyclerView;
import com.weltetia.app.mall.goodstuff.model.entity.ProductItem;
import com.weltetia.common.utils.HttpGroup;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.ArrayList;

/**
 * Reads one page of an author tab's list ("list") and puts it in that tab's cached adapter:
 * articles for an article tab (position 1), goods for a goods tab (position 0).
 */
final class PageDataListener implements FaxianPullToRefreshRecyclerView.HandleDataListener {
    private final AuthorArticlesPagerAdaper pagerAdapter;
    /**
     * Index of the served tab; it must be valid in tabEntity.itemList, which parseResponse reads
     * with get.
     */
    private final int position;

    PageDataListener(AuthorArticlesPagerAdaper pagerAdapter, int position) {
        this.pagerAdapter = pagerAdapter;
        this.position = position;
    }

    @Override
    public ArrayList<?> parseResponse(HttpGroup.HttpResponse response) {
        JSONObject json = response.getJSONObject();
        // No body or no "list" array returns null, which handleData rejects if it is passed on.
        JSONArray list = json == null ? null : json.optJSONArray("list");
        if (list == null) {
            return null;
        }
        // Tab position 0 means goods; any other value, the default 1 included, parses articles.
        boolean goods = pagerAdapter.tabEntity.itemList.get(position).position == 0;
        ArrayList<Object> items = new ArrayList<>();
        for (int i = 0; i < list.length(); i++) {
            JSONObject row = list.optJSONObject(i);
            // Non-object rows are dropped, so the page can hold fewer items than the array's
            // length.
            if (row == null) {
                continue;
            }
            if (goods) {
                ProductItem product = new ProductItem();
                product.id = row.optString("id");
                product.sku = row.optString("sku");
                product.recommendTheme = row.optString("recommendTheme");
                product.recommendReason = row.optString("recommendReason");
                product.goodsPic = row.optString("goodsPic");
                product.hasLiked = row.optInt("hasLiked");
                product.likeNum = row.optInt("likeNum");
                items.add(product);
            } else {
                AuthorArticlesEntity.AuthorArticlesItem article = new AuthorArticlesEntity.AuthorArticlesItem();
                article.articleId = row.optString("articleId");
                article.indexImg = row.optString("indexImg");
                article.title = row.optString("title");
                article.publishTime = row.optLong("publishTime");
                // The answer's readCount is what the article row stores as totalPV.
                article.totalPV = row.optString("readCount");
                items.add(article);
            }
        }
        return items;
    }

    @Override
    public boolean handleData(ArrayList<?> listBean, int errCode) {
        // False when no adapter is cached yet for this tab or the list is null. errCode carries
        // the page number, as ArticlePageLoader passes getPageNo, and goes to setData unchanged.
        BaseRecyclerViewAdapter adapter = pagerAdapter.adapters.get(position);
        if (adapter == null || listBean == null) {
            return false;
        }
        adapter.setData(listBean, errCode);
        return true;
    }
}
