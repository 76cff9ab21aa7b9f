/*
 * Home-tab list built on GoodStuffBaseRecyclerView. It spaces items with a top gap and handles two
 * EventBus event types, but only when the PositionEvent's position equals the Integer stored as
 * this view's tag. A page-select event refreshes the top-button state, and a to-top event scrolls
 * to the first item if the adapter holds any.
 */
package com.weltetia.app.mall.goodstuff.view.view;

import android.graphics.Rect;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.weltetia.app.mall.goodstuff.model.event.PositionEvent;
import com.weltetia.app.mall.goodstuff.model.utils.TopButtonPageLoader;
import com.weltetia.cleanmvp.common.BaseEvent;
import com.weltetia.common.BaseActivity;
import com.weltetia.jdsdk.utils.DPIUtil;

/**
 * 首页的Recyclerview
 */
public class GoodStuffRecyclerView extends GoodStuffBaseRecyclerView {

    public GoodStuffRecyclerView(BaseActivity activity, TopButtonPageLoader nextPagerLoader) {
        super(activity, nextPagerLoader);
    }

    @Override
    public void setItemDecoration() {
        getRefreshableView().addItemDecoration(new ItemTopSpaceDecoration());
    }

    @Override
    public void onEventMainThread(BaseEvent event) {
        // Other event types fall through with no action.
        switch (event.getType()) {
            case "GOODSTUFF_PAGE_SELECT":
                if (event instanceof PositionEvent) {
                    // The tag must be an Integer page index. With tag 2, an event at position 2 is
                    // handled and one at position 1 is ignored.
                    if (((Integer) getTag()).intValue() == ((PositionEvent) event).position) {
                        checkWhetherTheTopBtnShow(getRefreshableView());
                    }
                }
                break;
            case "GOODSTUFF_TO_TOP":
                if (event instanceof PositionEvent) {
                    if (((Integer) getTag()).intValue() == ((PositionEvent) event).position) {
                        // No scroll happens when there is no adapter or it is empty.
                        if (getRefreshableView().getAdapter() != null && getRefreshableView().getAdapter().getItemCount() > 0) {
                            toTop();
                        }
                    }
                }
                break;
        }
    }


    /**
     * item上方的间距设置
     */
    private class ItemTopSpaceDecoration extends RecyclerView.ItemDecoration {
        /**
         * getChildAdapterPosition returns NO_POSITION (-1) for a view no longer in the adapter, so
         * such a view gets the gap too.
         */
        @Override
        public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
            // No top gap above the first item; otherwise 3.5dp above each
            // item.
            outRect.top = (0 == parent.getChildAdapterPosition(view)) ? 0 : DPIUtil.dip2px(3.5f);
        }
    }

}
