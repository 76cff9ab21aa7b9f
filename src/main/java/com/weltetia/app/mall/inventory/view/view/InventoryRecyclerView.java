/*
 * A pull-to-refresh list built on the shared goods base view, with loading delegated to the given
 * NextPageLoader. It adds a fixed top gap above each item. onEventMainThread is empty, so events
 * passed to it are ignored.
 */
package com.weltetia.app.mall.inventory.view.view;

import android.graphics.Rect;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.weltetia.app.mall.goodstuff.model.utils.NextPageLoader;
import com.weltetia.app.mall.goodstuff.view.view.GoodStuffBasePullToRefreshRecyclerView;
import com.weltetia.cleanmvp.common.BaseEvent;
import com.weltetia.common.BaseActivity;

public class InventoryRecyclerView extends GoodStuffBasePullToRefreshRecyclerView {
    public InventoryRecyclerView(BaseActivity baseActivity, NextPageLoader nextPageLoader) {
        super(baseActivity, nextPageLoader);
    }

    @Override
    public void setItemDecoration() {
        // The decoration is added to the inner view returned by getRefreshableView.
        getRefreshableView().addItemDecoration(new TopOffsetDecoration());
    }

    @Override
    public void onEventMainThread(BaseEvent baseEvent) {

    }

    private class TopOffsetDecoration extends RecyclerView.ItemDecoration {
        public TopOffsetDecoration() {
        }

        @Override
        public void getItemOffsets( Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
            // These are 2 raw pixels, with no density conversion.
            outRect.top = 2;
        }
    }

}
