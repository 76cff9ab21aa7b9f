/*
 * Handles type-10 last-day rush rows exactly like the type-2 listener. It calls select(position,
 * 0) only when itemSelectListener is set.
 */
package com.weltetia.common.ranking.adapter;

import android.view.View;

/**
 * 最后疯抢榜商品行（类型10）：第一个分类下第position项被选中
 */
class LastDayItemClickListener51 implements View.OnClickListener {
    final RankHomeSubRecyclerAdapter adapter;
    final int position;

    LastDayItemClickListener51(RankHomeSubRecyclerAdapter adapter, int position) {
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
