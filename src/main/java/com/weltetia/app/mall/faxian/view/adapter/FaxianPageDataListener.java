/*
 * Parses one page of a tab's article list and hands it to the cached list adapter for that tab.
 * toList runs first: it turns the JSON "content" array into entities and stores updatedNum and the
 * top/end article times. It then points the view's next request at those times. validateData then
 * uses the stored values to update the adapter and, on a refresh, posts a notice event.
 */
package com.weltetia.app.mall.faxian.view.adapter;

import com.jd.framework.json.JDJSON;
import com.weltetia.app.mall.faxian.common.event.ArticleIndexEvent;
import com.weltetia.app.mall.faxian.model.entity.FaxianListEntity;
import com.weltetia.app.mall.faxianV2.view.widget.FaxianPullToRefreshRecyclerView;
import com.weltetia.jdsdk.network.toolbox.HttpResponse;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.List;

final class FaxianPageDataListener extends FaxianPullToRefreshRecyclerView.HandleDataListener {
    final int position;
    final FaxianPullToRefreshRecyclerView view;
    final FaxianPagerAdapter adapter;
    /**
     * Holds -1 until a response that carries updatedNum has been parsed.
     */
    int updatedNum = -1;
    String topArticleTime;
    String endArticleTime;

    FaxianPageDataListener(FaxianPagerAdapter fa, FaxianPullToRefreshRecyclerView v, int p) {
        adapter = fa;
        view = v;
        position = p;
    }

    @Override
    public final ArrayList<?> toList(HttpResponse response) {
        List<FaxianListEntity> list = null;
        // A response without a "content" array returns null instead of a list.
        if (response.getJSONObject().getJSONArrayOrNull("content") != null) {
            list = JDJSON.parseArray(response.getJSONObject().getJSONArrayOrNull("content").toString(),
                    FaxianListEntity.class);
        }
        // Missing fields fall back to -1 or "-1". This is the same "-1" that a tab's first request
        // sends.
        updatedNum = response.getJSONObject().optInt("updatedNum", -1);
        topArticleTime = response.getJSONObject().optString("topArticleTime", "-1");
        endArticleTime = response.getJSONObject().optString("endArticleTime", "-1");
        // The next request reuses this page's boundary times, so paging continues from where this
        // response ended.
        view.setRequestParams(adapter.buildParams(position, topArticleTime, endArticleTime));
        return (ArrayList<FaxianListEntity>) list;
    }

    @Override
    public final boolean validateData(ArrayList<?> data, int page) {
        // When the pager has cleared its cache, this tab has no adapter and the page is dropped.
        if (adapter.adapters.indexOfKey(position) >= 0) {
            // The notice is posted only for page 1, when the adapter already holds more than one
            // item before this update.
            if (page == 1 && adapter.adapters.get(position).getItemCount() > 1) {
                //通知首页提示框
                EventBus.getDefault().post(new ArticleIndexEvent("faxian_show_msg", updatedNum));
            }
            adapter.adapters.get(position).updatePage((List<FaxianListEntity>) data, page, topArticleTime,
                    endArticleTime);
        }
        // It returns true whatever happens above.
        return true;
    }
}
