/*
 * Sends a tap on a discount product row to itemSelectListener as select(position, 0): the row
 * index as the item, the first category as 0. A null listener ignores the tap.
 */
package com.weltetia.common.ranking.adapter;

import android.view.View;

/**
 * 折扣榜商品行（类型1）：第一个分类下第position项被选中
 */
class DiscountItemClickListener implements View.OnClickListener {
    final RankHomeSubRecyclerAdapter adapter;
    final int position;

    DiscountItemClickListener(RankHomeSubRecyclerAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        if (adapter.itemSelectListener != null) {
            adapter.itemSelectListener.select(position, 0);
        }
    }
}
