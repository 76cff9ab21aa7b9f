/*
 * Forwards a tap on a hot-search row (type 4) as select(position, 0): the row index as the item
 * and category 0. If itemSelectListener is null the tap is dropped.
 */
package com.weltetia.common.ranking.adapter;

import android.view.View;

/**
 * 热搜词行（类型4）：第一个分类下第position项被选中
 */
class HotSearchItemClickListener implements View.OnClickListener {
    final RankHomeSubRecyclerAdapter adapter;
    final int position;

    HotSearchItemClickListener(RankHomeSubRecyclerAdapter adapter, int position) {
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
