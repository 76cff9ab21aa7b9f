/*
 * Passes a tap on a type-3 shop category row to itemSelectListener as select(0, position): here
 * the row index is the category argument and the item is 0.
 */
package com.weltetia.common.ranking.adapter;

import android.view.View;

/**
 * 店铺榜分类行（类型3）：第position个分类被选中
 */
class ShopItemClickListener implements View.OnClickListener {
    final RankHomeSubRecyclerAdapter adapter;
    final int position;

    ShopItemClickListener(RankHomeSubRecyclerAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        if (adapter.itemSelectListener != null) {
            adapter.itemSelectListener.select(0, position);
        }
    }
}
