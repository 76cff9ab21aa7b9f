/*
 * Forwards a tap on a price-drop product row to itemSelectListener as select(position, 0), with
 * the row index as the item and 0 as the category. Without a listener the tap does nothing.
 */
package com.weltetia.common.ranking.adapter;

import android.view.View;

/**
 * 降价榜商品行（类型7）：第一个分类下第position项被选中
 */
class DesItemClickListener implements View.OnClickListener {
    final RankHomeSubRecyclerAdapter adapter;
    final int position;

    DesItemClickListener(RankHomeSubRecyclerAdapter adapter, int position) {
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
