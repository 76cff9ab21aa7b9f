/*
 * A ListView showing paged recommendations. init creates a PageRecommendManager tied to this view
 * and an empty RecommendListAdapter wired to the manager's click listener, then starts the first
 * load. When the manager has data, onRefreshListData posts a copy of the whole item list to the
 * adapter on the UI thread. refresh, sendExposureMta and add-to-cart all go through the manager,
 * so they act only after init.
 */
package com.weltetia.common.recommend;

import android.content.Context;
import android.view.View;
import android.widget.AbsListView;
import android.widget.ListView;

import com.weltetia.common.BaseActivity;
import com.weltetia.common.recommend.entity.RecommendItem;
import com.weltetia.common.recommend.entity.RecommendProduct;
import com.weltetia.common.recommend.forlist.RecommendProductManager;

import java.util.ArrayList;

/**
 * “猜你喜欢”列表：init 之后由 RecommendProductManager 分页加载推荐，两列一排显示（RecommendListAdapter）。
 * 放在 ScrollView 里时（init 的 inScrollView）列表按全部内容的高度展开，由外层滚动。
 * 子类可重写 onRecommendAddCar 处理推荐商品的加购。
 */
public class RecommendProductPageView extends ListView {

    protected RecommendProductManager manager;
    private RecommendListAdapter adapter;
    private boolean inScrollView;

    public RecommendProductPageView(Context context) {
        super(context);
    }

    /**
     * @param scrollView   外层的滚动容器（可为 null）
     * @param from         推荐来源（RecommendProductManager.FROM_*）
     * @param skus         参考的商品 id，可为 null
     * @param inScrollView 是否按全部内容高度展开
     */
    public void init(BaseActivity activity, View scrollView, int from, String[] skus, boolean inScrollView) {
        // Expanding needs both the flag and a non-null container; with a null scrollView the list
        // keeps its normal height.
        this.inScrollView = inScrollView && scrollView != null;
        manager = new PageRecommendManager(activity, from, skus);
        manager.setRecommendVisible(true);
        adapter = new RecommendListAdapter(activity, new ArrayList<RecommendItem>());
        // Row taps are handled by the manager's recommend utility, not by this view.
        adapter.setClickListener(manager.getRecommendUtil().getClickedListener());
        setAdapter(adapter);
        manager.loadRecommendData();
    }

    /** 放在外层滚动容器里，按全部内容高度展开 */
    public void init(BaseActivity activity, View scrollView, int from, String[] skus) {
        init(activity, scrollView, from, skus, true);
    }

    public void setScrollListenerCallback(AbsListView.OnScrollListener listener) {
        setOnScrollListener(listener);
    }

    /** 回到第一项 */
    public void setSelectionTop() {
        setSelection(0);
    }

    /** 从第一页重新加载 */
    public void refresh() {
        // Before init there is no manager, so this and sendExposureMta do nothing.
        if (manager != null) {
            manager.refresh();
        }
    }

    public void sendExposureMta() {
        if (manager != null) {
            manager.sendExposureMta();
        }
    }

    /**
     * Empty by default; the inner manager forwards add-to-cart here so that subclasses can react.
     */
    protected void onRecommendAddCar(RecommendProduct product) {
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        if (inScrollView) {
            // AT_MOST with Integer.MAX_VALUE >> 2 (536870911), which fits a MeasureSpec's size
            // bits, makes ListView measure every row and take their total height. The outer
            // container then does the scrolling.
            heightMeasureSpec = MeasureSpec.makeMeasureSpec(Integer.MAX_VALUE >> 2, MeasureSpec.AT_MOST);
        }
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    private class PageRecommendManager extends RecommendProductManager {

        PageRecommendManager(BaseActivity activity, int from, String[] skus) {
            super(activity, from, skus);
        }

        @Override
        protected void onRefreshListData() {
            post(new Runnable() {
                @Override
                public void run() {
                    ArrayList<RecommendItem> items = getRecommendUtil().getRecommendItemList();
                    // A fresh copy is handed over, so later changes to the manager's list reach
                    // the adapter only on the next refresh. A null list becomes an empty one.
                    adapter.updateData(items == null ? new ArrayList<RecommendItem>() : new ArrayList<RecommendItem>(items), true);
                    adapter.notifyDataSetChanged();
                }
            });
        }

        @Override
        protected void onRecommendAddCar(RecommendProduct product) {
            RecommendProductPageView.this.onRecommendAddCar(product);
        }
    }
}
