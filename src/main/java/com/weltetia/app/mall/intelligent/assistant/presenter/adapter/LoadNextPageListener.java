/*
 * Order matters: loadNextPage changes the adapter's data first, then notifyDataSetChanged redraws
 * the list so the appended page shows.
 */
package com.weltetia.app.mall.intelligent.assistant.presenter.adapter;

import android.view.View;

/**
 * 商品图片消息的“更多”：加入下一页并刷新列表。
 */
final class LoadNextPageListener implements View.OnClickListener {
    final GoodsPicAdapter adapter;

    LoadNextPageListener(GoodsPicAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public void onClick(View v) {
        adapter.loadNextPage();
        adapter.notifyDataSetChanged();
    }
}
