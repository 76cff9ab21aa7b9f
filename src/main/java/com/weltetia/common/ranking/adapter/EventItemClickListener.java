/*
 * Reports a tap on an event row to itemSelectListener as select(position, 0), with the row index
 * as the item under category 0. No listener means no action.
 */
package com.weltetia.common.ranking.adapter;

import android.view.View;

/**
 * 活动行（类型6）：第一个分类下第position项被选中
 */
class EventItemClickListener implements View.OnClickListener {
    final RankHomeSubRecyclerAdapter adapter;
    final int position;

    EventItemClickListener(RankHomeSubRecyclerAdapter adapter, int position) {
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
