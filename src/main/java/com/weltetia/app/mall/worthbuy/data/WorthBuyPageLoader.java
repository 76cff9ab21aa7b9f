/*
 * Pages through WorthBuyInteractor's feed. toList parses each response's page.content array into
 * RecommendItem2 and WorthBuyArticle items tagged with the owner's model pageToken. The paging
 * hooks turn RecyclerPageLoader progress into WorthbuyEvent posts on the default EventBus. Page 1
 * also publishes the bottomLogo string. Footer and completion events follow the same codes as
 * PagedListLoader: states 0 to 4, with onRefreshComplete after each page end or request end.
 */
package com.weltetia.app.mall.worthbuy.data;

import android.support.v7.widget.RecyclerView;

import com.weltetia.app.mall.utils.RecyclerPageLoader;
import com.weltetia.app.mall.worthbuy.common.event.WorthbuyEvent;
import com.weltetia.app.mall.worthbuy.model.entity.RecommendItem2;
import com.weltetia.app.mall.worthbuy.model.entity.WorthBuyArticle;
import com.weltetia.common.BaseActivity;
import com.weltetia.common.utils.HttpGroup;
import com.weltetia.jdsdk.utils.JSONArrayPoxy;
import com.weltetia.jdsdk.utils.JSONObjectProxy;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;

import org.json.JSONObject;

final class WorthBuyPageLoader extends RecyclerPageLoader {
    final WorthBuyInteractor owner;
    WorthBuyPageLoader(WorthBuyInteractor owner, BaseActivity activity, RecyclerView listView, String functionId, JSONObject params) {
        super(activity, null, functionId, params);
        this.owner = owner;
    }

    @Override
    protected final ArrayList<?> toList(HttpGroup.HttpResponse httpResponse) {
        JSONObjectProxy object = httpResponse.getJSONObject();
        ArrayList<Object> arrayList = new ArrayList<>();
        try {
            // The logo is posted before the structure checks, so page 1 announces it even when
            // page or content is missing.
            if (pageNo == 1 && object != null) {
                String logo = object.optString("bottomLogo");
                EventBus.getDefault().post(
                        new WorthbuyEvent("show_page_bottom_logo", owner.model.pageToken, logo));
            }

            // A missing JSON body, page object or content array returns null, while an empty
            // content array returns an empty list.
            if (object == null) {
                return null;
            }
            JSONObjectProxy jsonObjectOrNull = object.getJSONObjectOrNull("page");
            if (jsonObjectOrNull == null) {
                return null;
            }
            JSONArrayPoxy content = jsonObjectOrNull.getJSONArrayOrNull("content");
            if (content == null) {
                return null;
            }
            if (content.length() == 0) {
                return arrayList;
            }
            // For content [{releaseType:2}, {releaseType:5}, {}], only one RecommendItem2 is
            // added; type 5, entries without releaseType and non-object entries are skipped.
            for (int i = 0; i < content.length(); i++) {
                JSONObjectProxy jo = content.getJSONObjectOrNull(i);
                if (jo == null) {
                    continue;
                }
                if (!jo.has("releaseType")) {
                    continue;
                }
                int type = jo.optInt("releaseType");
                if (2 == type) {
                    RecommendItem2 item = new RecommendItem2(jo);
                    // Each item keeps the owner's pageToken in its cursor field, and the article
                    // branch does the same.
                    item.cursor = owner.model.pageToken;
                    arrayList.add(item);
                } else if (3 == type) {
                    WorthBuyArticle item = new WorthBuyArticle(jo);
                    item.cursor = owner.model.pageToken;
                    arrayList.add(item);
                }
            }
        } catch (Exception e) {
            // Any exception during parsing is logged and the items gathered so far are returned,
            // so a failure at index 3 still yields items 0 to 2.
            e.printStackTrace();
        }
        return arrayList;
    }

    @Override
    protected final void onOnePageLoading() {
        // Later pages post footer state 0 when loading starts; page 1 posts nothing.
        if (1 != pageNo) {
            EventBus.getDefault().post(
                    new WorthbuyEvent("refresh_footer", owner.model.pageToken, 0));
        }
    }

    @Override
    protected final void onOnePageEnd(boolean hasMore) {
        // State 2 when more pages remain with data, 3 when more remain without data, 0 when none
        // remain; onRefreshComplete is always posted after.
        if (hasMore) {
            if (hasData()) {
                EventBus.getDefault().post(
                        new WorthbuyEvent("refresh_footer", owner.model.pageToken, 2));
            } else {
                EventBus.getDefault().post(
                        new WorthbuyEvent("refresh_footer", owner.model.pageToken, 3));
            }
        } else {
            EventBus.getDefault().post(
                    new WorthbuyEvent("refresh_footer", owner.model.pageToken, 0));
        }
        EventBus.getDefault().post(new WorthbuyEvent("onRefreshComplete", owner.model.pageToken));
    }

    @Override
    protected final void onPageRequestEnd(boolean succeed) {
        // After a request ends: state 1 when data exists, otherwise 4 on success or 3 on failure,
        // then onRefreshComplete.
        if (hasData()) {
            EventBus.getDefault().post(
                    new WorthbuyEvent("refresh_footer", owner.model.pageToken, 1));
        } else {
            if (succeed) {
                EventBus.getDefault().post(
                        new WorthbuyEvent("refresh_footer", owner.model.pageToken, 4));
            } else {
                EventBus.getDefault().post(
                        new WorthbuyEvent("refresh_footer", owner.model.pageToken, 3));
            }
        }
        EventBus.getDefault().post(new WorthbuyEvent("onRefreshComplete", owner.model.pageToken));
    }

    @Override
    protected final boolean showNextPageData(ArrayList<?> toList) {
        // Null lists are not forwarded, but true is returned in both cases.
        if (toList != null) {
            EventBus.getDefault().post(
                    new WorthbuyEvent("showNextPage", owner.model.pageToken, toList, pageNo));
        }
        return true;
    }
}
