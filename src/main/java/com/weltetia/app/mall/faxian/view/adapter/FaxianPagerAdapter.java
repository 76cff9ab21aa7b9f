/*
 * Supplies one pull-to-refresh article list per channel tab to a ViewPager. The list adapter and
 * the scroll spot of each tab are kept by position in SparseArrays. When a tab is rebuilt, it
 * therefore reuses its loaded data and scroll offset instead of reloading. destroyItem saves the
 * scroll spot and instantiateItem restores it. Request parameters come from buildParams, which is
 * also called by FaxianPageDataListener after each response.
 */
package com.weltetia.app.mall.faxian.view.adapter;

import android.support.v4.view.PagerAdapter;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.SparseArray;
import android.view.View;
import android.view.ViewGroup;

import com.weltetia.app.mall.R;
import com.weltetia.app.mall.faxianV2.view.widget.FaxianPullToRefreshRecyclerView;
import com.weltetia.cleanmvp.ui.BaseFragment;
import com.weltetia.common.BaseActivity;
import com.weltetia.common.entity.ChannelTabInfo;
import com.weltetia.jdsdk.utils.DPIUtil;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class FaxianPagerAdapter extends PagerAdapter {
    //adapter缓存，反复切换tab时从缓存中取出。
    SparseArray<FaxianAtcListRecyclerAdapter> adapters = new SparseArray<>();
    /**
     * Each value is "firstVisibleItem_topOffset" in pixels, for example "4_-50".
     */
    private SparseArray<String> scrollPositions = new SparseArray<>();
    private BaseActivity activity;
    private List<ChannelTabInfo> mList;
    //是否需要拉取缓存数据
    private boolean isCache = false;

    /**
     * The tab list is copied, so later changes to the caller's list do not affect the pager. list
     * must not be null.
     */
    public FaxianPagerAdapter(BaseFragment fragment, List<ChannelTabInfo> list, boolean isCache) {
        activity = fragment.thisActivity;
        this.isCache = isCache;
        mList = new ArrayList<>();
        mList.addAll(list);
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return mList.get(position).getName();
    }

    @Override
    public int getCount() {
        return mList == null ? 0 : mList.size();
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        try {
            if (object instanceof FaxianPullToRefreshRecyclerView) {
                FaxianPullToRefreshRecyclerView plv = (FaxianPullToRefreshRecyclerView) object;
                //保存滑动位置
                RecyclerView list = plv.getRefreshableView();
                try {
                    View v = list.getChildAt(0);
                    // When no child is present, top is 0. With item 4 first, its top at -20 and
                    // dip2px(10) at 30, the saved string is "4_-50".
                    int top = (v == null) ? 0 : v.getTop();
                    LinearLayoutManager layoutManager = (LinearLayoutManager) list.getLayoutManager();
                    StringBuilder builder = new StringBuilder();
                    builder.append(layoutManager.findFirstVisibleItemPosition()).append("_");
                    builder.append(top - DPIUtil.dip2px(10));
                    scrollPositions.put(position, builder.toString());
                } catch (Exception ignored) {
                }
                // Any failure while saving or destroying is swallowed, so the view is still
                // removed.
                plv.onDestroy();
            }
        } catch (Exception ignored) {
        }
        container.removeView((View) object);
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        long extra = 0L;
        boolean isCache = false;
        if (position == 0) {
            // Only tab 0 gets a cache lifetime: 100 years in milliseconds, 3,153,600,000,000. The
            // 100L literal keeps the product in long arithmetic.
            extra = 100L * 365 * 24 * 60 * 60 * 1000;//第一个tab内容支持缓存
            isCache = this.isCache;
            // The cache flag is used once. Only the first creation of tab 0 may read cached data,
            // and later creations fetch fresh data.
            this.isCache = false;//首个页面数据不再缓存
        }

        FaxianPullToRefreshRecyclerView view = new FaxianPullToRefreshRecyclerView(activity, position,
                "jdDiscoveryAtcList", buildParams(position, "-1", "-1"), extra, 30, isCache);
        FaxianAtcListRecyclerAdapter adapter;
        // A new tab loads page 1. A cached tab continues from its stored request tag and extra,
        // and rebinds its existing data and page.
        if (adapters.indexOfKey(position) < 0) {
            adapter = new FaxianAtcListRecyclerAdapter(activity);
            adapters.put(position, adapter);
            view.showPageOne();
        } else {
            adapter = adapters.get(position);
            view.setRequestParams(buildParams(position, adapter.getRequestTag(), adapter.getRequestExtra()));
            view.bindData(adapter.getData(), adapter.getPage());
        }

        if (view.getRefreshableView() != null) {
            view.getRefreshableView().setAdapter(adapter);
        }

        // The view is new on every call, so its footer and data listener must be attached again
        // each time.
        adapter.setFooter(view.getFooter());
        view.getFooter().setEndDataText(activity.getResources().getString(R.string.faxian_article_end));
        view.setHandleDataListener(new FaxianPageDataListener(this, view, position));

        container.addView(view);
        RecyclerView list = view.getRefreshableView();
        try {
            if (scrollPositions.indexOfKey(position) >= 0) {
                String str = scrollPositions.get(position);
                // "4_-50" gives item 4 and offset -50. The scroll is restored only if item 4 still
                // exists, and parse errors are ignored.
                int item = Integer.parseInt(str.substring(0, str.indexOf('_')));
                if (item < list.getAdapter().getItemCount()) {
                    int top = Integer.parseInt(str.substring(str.indexOf('_') + 1));
                    ((LinearLayoutManager) list.getLayoutManager()).scrollToPositionWithOffset(item, top);
                }

            }
        } catch (Exception ignored) {
        }
        return view;
    }

    /**
     * Builds the request parameters for a tab: its channel id and the last top and end article
     * times. If put fails, the trace is printed and the object is returned as far as it was
     * filled.
     */
    final JSONObject buildParams(int position, String topTime, String endTime) {
        JSONObject obj = new JSONObject();
        try {
            obj.put("typeId", mList.get(position).getId());
            obj.put("lastTopArticleTime", topTime);
            obj.put("lastEndArticleTime", endTime);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return obj;
    }

    /**
     * After this call, every tab is treated as new and loses its saved scroll spot.
     */
    public final void onDestroy() {
        adapters.clear();
        scrollPositions.clear();
    }

}
