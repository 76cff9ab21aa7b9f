/*
 * Loads a tab's recommendation pages by offset. Before each request, handleParamsBeforeLoading
 * reads the selected tab's state from the activity. toList parses the reply and stores the last
 * item's offset for the next request, and createAdapter registers the tab's adapter. Errors and
 * empty results both post a failed load result. Each finished request closes the refresh indicator
 * and, while dataLoaded is false, asks the activity for another page.
 */
package com.weltetia.app.mall.select;

import android.view.View;
import android.widget.AdapterView;

import com.weltetia.app.mall.R;
import com.weltetia.common.frame.IMyActivity;
import com.weltetia.common.utils.HttpGroup;
import com.weltetia.common.utils.MySimpleAdapter;
import com.weltetia.common.utils.NextPageLoader;
import com.weltetia.corelib.utils.Log;

import java.util.ArrayList;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 分页加载处理类
 */
final class RecommendPageLoader extends NextPageLoader {
    final RecommendActivity activity;
    protected /**
     * 服务器每次请求后返回的偏移量
     */
            Long pageOffset = 0l;

    RecommendPageLoader(RecommendActivity activity, IMyActivity context,
                 AdapterView overScrollListView, View switchLoadingView, String pageNumParamKey,
                 JSONObject baseParams, String pageSizeParamKey) {
        super(context, context.getHttpGroupaAsynPool(), overScrollListView, switchLoadingView, pageNumParamKey, null);
        this.activity = activity;
    }

    @Override
    protected ArrayList<?> toList(HttpGroup.HttpResponse response) {
        ArrayList<Article> list = Article.toList(response.getJSONObject());
        if (list == null || list.size() == 0) {
            list = new ArrayList<Article>();
        } else {
            if (list.size() > 0) {
                // The last entry's offset becomes the start of this tab's next request; an empty
                // reply leaves the stored offset unchanged.
                activity.loadTimes.put(activity.selectedTab, list.get(list.size() - 1).offset);
            }
        }
        return list;
    }

    @Override
    protected MySimpleAdapter createAdapter(IMyActivity context, HttpGroup httpGroup, AdapterView amblistview,
                                            ArrayList<?> arraylist) {
        RecommendAdapter adapter = new RecommendAdapter(this, context, arraylist, R.layout.fragment_select_recommend_list_item, new String[]{}, new int[]{},
                context);
        // The adapter is stored under the tab that is selected when it is created.
        activity.pageAdapters.put(activity.selectedTab, adapter);
        return adapter;
    }

    @Override
    protected void showEmpty(boolean isNetWorkError) {
        showError();
    }

    @Override
    protected void showError() {
        RecommendActivity.postLoadResult(activity, false);
    }

    @Override
    public void setSelection(int i) {

    }

    @Override
    public void onEnd(HttpGroup.HttpResponse httpResponse) {
        super.onEnd(httpResponse);
        activity.post(new CompleteRefreshTask(this));
        // 数据未加载完成时继续请求
        if (!activity.dataLoaded) {
            activity.requestRecommendPage();
        }
    }

    @Override
    public void handleParamsBeforeLoading() {
        try {
            Integer type = activity.pageOffsets.get(activity.selectedTab, 0);
            getParams().put("type", type);
            getParams().put("clas", activity.selectedTab);
            // Type 0 is a fresh start: the offset comes from loadTimes (0 if none), and the tab is
            // switched to type 1. For example, tab 5 first sends type 0 with offset 0; if the
            // reply ends at offset 120, the next request sends type 1 with offset 120. Any other
            // type keeps pageOffset from the previous call.
            if (type == 1) {
                pageOffset = (Long) activity.loadTimes.get(activity.selectedTab);
            } else if (type == 0) {
                pageOffset = (Long) activity.loadTimes.get(activity.selectedTab, 0L);
                activity.pageOffsets.put(activity.selectedTab, 1);
            }
            getParams().put(pageNumParamKey, pageOffset);
            getParams().put(pageSizeParamKey, pageSize);
        } catch (JSONException e) {
            if (Log.V) {
                Log.v("NextPageLoader", "JSONException -->> ", e);
            }
        }
    }
}
