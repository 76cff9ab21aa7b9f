package com.weltetia.app.mall.searchRefactor.view.baseview;

import android.view.View;

/**
 * Binds a fixed keyword and position at creation time, so the tap reports those values, not the
 * view's current lists.
 */
final class HotwordClickListener implements View.OnClickListener {
    final SearchHotwordView hotwordView;
    final String keyword;
    final int position;

    HotwordClickListener(SearchHotwordView searchHotwordView, String str, int i) {
        hotwordView = searchHotwordView;
        keyword = str;
        position = i;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View v) {
        hotwordView.listener.onHotwordClick(keyword, position);
    }
}
