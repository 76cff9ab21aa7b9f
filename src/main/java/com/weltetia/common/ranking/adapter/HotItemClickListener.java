/*
 * Reports a tap on a hot-sale category row to cateClickListener with the row index, that entry's
 * cateName and reLoad false.
 */
package com.weltetia.common.ranking.adapter;

import android.view.View;

/**
 * 热卖榜分类行（类型0、8）：第position个分类被点击
 */
class HotItemClickListener implements View.OnClickListener {
    final RankHomeSubRecyclerAdapter adapter;
    final int position;

    HotItemClickListener(RankHomeSubRecyclerAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        // Skips the call when no listener is set, when position is past the end of rankInfos, or
        // when the entry is null.
        if (adapter.cateClickListener != null && position < adapter.rankInfos.size() && adapter.rankInfos.get(position) != null) {
            adapter.cateClickListener.onCateClick(position, adapter.rankInfos.get(position).cateName, false);
        }
    }
}
