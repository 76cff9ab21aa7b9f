/*
 * Converts one paged HTTP response into author feed entities and delivers each page to the
 * recycler adapter cached for one pager position. toList parses the response, and handleData then
 * passes the parsed list, with its start index, to the adapter that pagerAdapter.adapterCache
 * holds under the same position.
 */
package com.weltetia.app.mall.faxianV2.view.adapter;

import com.weltetia.app.mall.faxianV2.model.entity.ArticleEntity;
import com.weltetia.app.mall.faxianV2.model.entity.author.AuthorGoodEntity;
import com.weltetia.app.mall.faxianV2.model.entity.author.AuthorInventoryEntity;
import com.weltetia.app.mall.faxianV2.model.entity.author.IAuthorEntity;
import com.weltetia.app.mall.faxianV2.view.widget.BaseRecyclerViewAdapter;
import com.weltetia.app.mall.faxianV2.view.widget.FaxianPullToRefreshRecyclerView;
import com.weltetia.common.utils.HttpGroup;
import com.weltetia.jdsdk.utils.JSONArrayPoxy;
import com.weltetia.jdsdk.utils.JSONObjectProxy;

import java.util.ArrayList;

final class AuthorArticlesCallback implements FaxianPullToRefreshRecyclerView.HandleDataListener {
    final AuthorArticlesPagerAdaper pagerAdapter;
    /**
     * Key into pagerAdapter.adapterCache that selects which page's adapter receives data.
     */
    final int position;

    AuthorArticlesCallback(AuthorArticlesPagerAdaper adapter, int position) {
        pagerAdapter = adapter;
        this.position = position;
    }

    @Override
    public final boolean handleData(ArrayList<?> entities, int startIndex) {
        // If no adapter is cached for this position, the page is dropped, yet true is still
        // returned.
        if (pagerAdapter.adapterCache.indexOfKey(this.position) >= 0) {
            ((BaseRecyclerViewAdapter) pagerAdapter.adapterCache.get(this.position)).setPageData(entities, startIndex);
        }
        return true;
    }

    @Override
    public final ArrayList<IAuthorEntity> toList(HttpGroup.HttpResponse response) {
        JSONObjectProxy jsonObjectOrNull;
        ArrayList list = null;
        // A missing "page" object or "content" array leaves list null, while an empty array yields
        // an empty list.
        jsonObjectOrNull = response.getJSONObject().getJSONObjectOrNull("page");
        if (jsonObjectOrNull != null) {
            JSONArrayPoxy jSONArrayOrNull = jsonObjectOrNull.getJSONArrayOrNull("content");
            if (jSONArrayOrNull == null) {
            } else if (jSONArrayOrNull.length() == 0) {
                list = new ArrayList();
            } else {
                list = new ArrayList();
                for (int i = 0; i < jSONArrayOrNull.length(); i++) {
                    JSONObjectProxy jSONObjectOrNull = jSONArrayOrNull.getJSONObjectOrNull(i);
                    if (jSONObjectOrNull != null && jSONObjectOrNull.has("releaseType")) {
                        // releaseType 1, 2 and 3 map to article, good and inventory entities, and
                        // any other value is skipped. For types [1, 4, 2] the list holds two
                        // entries.
                        int optInt = jSONObjectOrNull.optInt("releaseType");
                        if (1 == optInt) {
                            list.add(new ArticleEntity().parse(jSONObjectOrNull));
                        } else if (2 == optInt) {
                            list.add(new AuthorGoodEntity(jSONObjectOrNull));
                        } else if (3 == optInt) {
                            list.add(new AuthorInventoryEntity(jSONObjectOrNull));
                        }
                    }
                }
            }
        }
        return list;
    }
}
