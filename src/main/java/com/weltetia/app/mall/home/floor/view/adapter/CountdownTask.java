/*
 * Click listener bound to one shop row. It reports the row's view and the position captured at
 * construction to the adapter's itemClickListener.
 */
package com.weltetia.app.mall.home.floor.view.adapter;

import android.view.View;

import com.weltetia.common.entity.GoodShopModel;

/**
 * 好店条目的点击：交给适配器的条目点击监听，带上条目视图与位置。
 */
final class CountdownTask implements View.OnClickListener {
    final MallShopFloorRecyclerAdapter adapter;
    final GoodShopModel entity;
    final MallShopFloorRecyclerAdapter.ShopViewHolder holder;
    final int position;

    CountdownTask(MallShopFloorRecyclerAdapter adapter, GoodShopModel entity,
                  MallShopFloorRecyclerAdapter.ShopViewHolder holder, int position) {
        this.adapter = adapter;
        this.entity = entity;
        this.holder = holder;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        // The listener is read at click time, so one set after binding still receives the click;
        // with none set, the click is dropped.
        if (adapter.itemClickListener != null) {
            adapter.itemClickListener.onItemClick(holder.itemView, position);
        }
    }
}
