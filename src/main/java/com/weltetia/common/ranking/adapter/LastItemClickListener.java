/*
 * Handles a tap on the trailing view-more row. The stored position is never forwarded; both
 * branches send the fixed -1.
 */
package com.weltetia.common.ranking.adapter;

import android.view.View;

/**
 * 末尾的“查看更多”：进入整个榜单（分类监听收到-1和reLoad，选择监听收到itemPosition -1）。
 * 热搜词列表的选择监听按下标取热搜词，不处理-1，所以热搜词列表的“查看更多”不回调。
 */
class LastItemClickListener implements View.OnClickListener {
    final RankHomeSubRecyclerAdapter adapter;
    final int position;

    LastItemClickListener(RankHomeSubRecyclerAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        // The category listener takes priority. itemSelectListener is tried only when
        // cateClickListener is null, so an adapter with both set reports only the category click.
        if (adapter.cateClickListener != null) {
            adapter.cateClickListener.onCateClick(-1, "", true);
        } else if (adapter.itemSelectListener != null && adapter.hotSearches == null) {
            adapter.itemSelectListener.select(-1, 0);
        }
    }
}
