/*
 * Adapts RecyclerPageLoader to PagedInteractor. Parsing goes to the owner's parseList, and each
 * paging hook becomes WorthbuyEvent posts on the default EventBus, keyed by the owner's request
 * pageToken, since no RecyclerView is passed on. Subscribers get refresh_footer states,
 * onRefreshComplete after each page end or request end, and showNextPage with each parsed list and
 * its page number.
 */
package com.weltetia.app.mall.worthbuy.data;

import android.support.v7.widget.RecyclerView;

import com.weltetia.app.mall.utils.RecyclerPageLoader;
import com.weltetia.app.mall.worthbuy.common.event.WorthbuyEvent;
import com.weltetia.common.BaseActivity;
import com.weltetia.common.utils.HttpGroup;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;

import org.json.JSONObject;

final class PagedListLoader extends RecyclerPageLoader {

    final PagedInteractor owner;

    PagedListLoader(PagedInteractor owner, BaseActivity activity, RecyclerView listView, String functionId, JSONObject params) {
        super(activity, null, functionId, params);
        this.owner = owner;
    }

    @Override
    protected final ArrayList<?> toList(HttpGroup.HttpResponse httpResponse) {
        ArrayList<?> res = owner.parseList(httpResponse);
        // Only an empty, non-null first page clears hasData; a null list, or an empty list on page
        // 2 or later, leaves it as it is.
        if (1 == pageNo && res != null && res.size() == 0) {
            hasData = false;
        }
        return res;
    }

    @Override
    protected final void onOnePageLoading() {
        // Later pages post footer state 0 as loading starts; page 1 posts nothing here.
        if (1 != pageNo) {
            EventBus.getDefault().post(
                    new WorthbuyEvent("refresh_footer", owner.request.pageToken, 0));
        }
    }

    @Override
    protected final void onOnePageEnd(boolean hasMore) {
        // Footer state is 2 when more pages remain and data exists, 3 when more remain without
        // data, and 0 when none remain; onRefreshComplete follows in every case.
        if (hasMore) {
            if (hasData()) {
                EventBus.getDefault().post(
                        new WorthbuyEvent("refresh_footer", owner.request.pageToken, 2));
            } else {
                EventBus.getDefault().post(
                        new WorthbuyEvent("refresh_footer", owner.request.pageToken, 3));
            }
        } else {
            EventBus.getDefault().post(
                    new WorthbuyEvent("refresh_footer", owner.request.pageToken, 0));
        }
        EventBus.getDefault().post(new WorthbuyEvent("onRefreshComplete", owner.request.pageToken));
    }

    @Override
    protected final void onPageRequestEnd(boolean succeed) {
        // State 1 when data exists; otherwise 4 if the request succeeded or 3 if it failed.
        if (hasData()) {
            EventBus.getDefault().post(
                    new WorthbuyEvent("refresh_footer", owner.request.pageToken, 1));
        } else {
            if (succeed) {
                EventBus.getDefault().post(
                        new WorthbuyEvent("refresh_footer", owner.request.pageToken, 4));
            } else {
                EventBus.getDefault().post(
                        new WorthbuyEvent("refresh_footer", owner.request.pageToken, 3));
            }
        }
        EventBus.getDefault().post(new WorthbuyEvent("onRefreshComplete", owner.request.pageToken));
    }

    @Override
    protected final boolean showNextPageData(ArrayList<?> list) {
        // A null list is not forwarded, yet true is returned either way.
        if (list != null) {
            EventBus.getDefault().post(
                    new WorthbuyEvent("showNextPage", owner.request.pageToken, list, pageNo));
        }
        return true;
    }
}
