/*
 * Both callbacks of this MallFloor_ShopRecyclerView scroll listener only call the
 * RecyclerView.OnScrollListener base methods. Attaching it changes no scrolling behavior, though
 * it keeps a reference to its recycler.
 */
package com.weltetia.app.mall.home.floor.view.view;

import android.support.v7.widget.RecyclerView;

/**
 * @Description 商店列表滑动监听器
 */
final class ShopRecyclerScrollListener extends RecyclerView.OnScrollListener {
    final MallFloor_ShopRecyclerView recyclerView;

    ShopRecyclerScrollListener(MallFloor_ShopRecyclerView recyclerView) {
        this.recyclerView = recyclerView;
    }

    @Override
    public final void onScrollStateChanged(RecyclerView view, int newState) {
        super.onScrollStateChanged(view, newState);

    }

    @Override
    public final void onScrolled(RecyclerView view, int dx, int dy) {
        super.onScrolled(view, dx, dy);

    }
}
