/*
 * Vertical product list that adds a gap above each item and registers LikeListScrollListener for
 * scroll events. Two checks work from the LinearLayoutManager's last visible row: one toggles the
 * back-to-top button of the hosting GoodStuffLikeListActivity, the other asks the
 * ProductPageLoader for the next page near the end. The context must be that activity, as the
 * first check casts it.
 */
package com.weltetia.app.mall.goodstuff.view.view;

import android.content.Context;
import android.graphics.Rect;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.View;

import com.weltetia.app.mall.goodstuff.model.utils.ProductPageLoader;
import com.weltetia.app.mall.goodstuff.view.activity.GoodStuffLikeListActivity;
import com.weltetia.jdsdk.utils.DPIUtil;

/**
 * 猜你喜欢列表
 */

public class LikeListRecyclerView extends RecyclerView {

    private final Context context;
    /**
     * 上一次列表数据总数
     */
    private int lastTotalItemCount = 0;

    private ProductPageLoader loadMoreListener;
    /**
     * 间距
     */
    private class ItemSpacingDecoration extends ItemDecoration {
        @Override
        public void getItemOffsets(Rect outRect, View view, RecyclerView parent, State state) {
            // Applied to every row, the first included: 3.5dp above it.
            outRect.top = DPIUtil.dip2px(3.5f);
        }
    }

    public LikeListRecyclerView(Context context) {
        super(context);
        this.context = context;
        init();
    }

    public LikeListRecyclerView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        init();
    }

    private void init() {
        addItemDecoration(new ItemSpacingDecoration());
        setLayoutManager(new LinearLayoutManager(context));

        addOnScrollListener(new LikeListScrollListener(this));
    }

    /**
     * 是否显示返回顶部
     */
    final void checkWhetherTheTopBtnShow(RecyclerView recyclerView) {
        if (recyclerView == null || recyclerView.getLayoutManager() == null)
            return;
        int lastVisibleItem = ((LinearLayoutManager) recyclerView.getLayoutManager()).findLastVisibleItemPosition();
        // Shown once row index 4, the fifth row, is on screen or scrolled past.
        boolean isVisible = lastVisibleItem >= 4;
        ((GoodStuffLikeListActivity) context).setSnapToTopVisible(isVisible);
    }

    /**
     * 当滑动到列表底滚动时，是否显示下一页
     */
    final void checkWhetherShowNextPage(RecyclerView recyclerView, int dy) {
        if (recyclerView == null || recyclerView.getLayoutManager() == null)
        	return;
        int lastVisibleItem = ((LinearLayoutManager) recyclerView.getLayoutManager()).findLastVisibleItemPosition();
        int totalItemCount = recyclerView.getAdapter().getItemCount();
        // Fires when scrolling down with the last visible row within four of the end, e.g. from
        // row 16 of 20 items.
        if (lastVisibleItem >= totalItemCount - 4 && dy > 0) {
            // A page is requested at most once per item count; further scrolling does nothing
            // until loaded items change the total, and the loader must be set before this point.
            if (totalItemCount != lastTotalItemCount) {
                lastTotalItemCount = totalItemCount;
                // 到达底部
                loadMoreListener.loadNextPage();
            }
        }
    }

    public void toTop() {
        scrollToPosition(0);
    }

    public void setLoadMoreListener(ProductPageLoader loadMoreListener) {
        this.loadMoreListener = loadMoreListener;
    }
}
