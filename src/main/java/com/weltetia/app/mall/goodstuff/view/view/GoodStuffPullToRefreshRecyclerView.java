/*
 * A pull-to-refresh list for the good-stuff pages that sizes its height to the visible window
 * minus twice 49dp and puts a small gap between items. It also reacts to page events: its tag
 * holds a page index, and only the instance whose tag matches an event's position acts on it.
 */
package com.weltetia.app.mall.goodstuff.view.view;

import android.graphics.Rect;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.weltetia.app.mall.goodstuff.model.event.PageEvent;
import com.weltetia.app.mall.goodstuff.model.utils.NextPageLoader;
import com.weltetia.cleanmvp.common.BaseEvent;
import com.weltetia.common.BaseActivity;
import com.weltetia.jdsdk.utils.DPIUtil;

/**
 * 好货recyclerView
 */
public class GoodStuffPullToRefreshRecyclerView extends GoodStuffBasePullToRefreshRecyclerView {


    public GoodStuffPullToRefreshRecyclerView(BaseActivity activity, NextPageLoader listDataSource) {
        super(activity, listDataSource);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);

        Rect outRect = new Rect();
        getWindowVisibleDisplayFrame(outRect);
        // Width stays as measured by super. For example, with a root height of 1920px, a top of
        // 60px and density 3, the height is 1920 − 60 − 294 = 1566px.
        setMeasuredDimension(getMeasuredWidth(), getRootView().getHeight() - outRect.top - DPIUtil.dip2px(49) * 2);
    }

    @Override
    public void setItemDecoration() {
        // Each call adds one more decoration, so repeated calls would stack the gaps.
        getRefreshableView().addItemDecoration(new GapItemDecoration());
    }

    /**
     * GapItemDecoration内间距
     */
    private class GapItemDecoration extends RecyclerView.ItemDecoration {

        @Override
        public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
            // No gap above the first item of the adapter.
            outRect.top = 0 == parent.getChildAdapterPosition(view) ? 0 : DPIUtil.dip2px(3.5f);
        }
    }

    @Override
    public void onEventMainThread(BaseEvent event) {
        switch (event.getType()) {

            case "GOODSTUFF_PAGE_SELECT":
                // The tag must already be an Integer page index, since it is unboxed for this
                // compare.
                if (event instanceof PageEvent && (Integer) getTag() == ((PageEvent) event).position) {
                    checkWhetherTheTopBtnShow(getRefreshableView());
                }
                break;

            case "GOODSTUFF_TO_TOP":
                // Scrolling only happens when an adapter exists and has at least one item.
                if (event instanceof PageEvent && (Integer) getTag() == ((PageEvent) event).position
                        && getRefreshableView().getAdapter() != null && getRefreshableView().getAdapter().getItemCount() > 0) {
                    toTop();
                }
                break;
        }
    }
}
