package com.weltetia.app.mall.home;

import com.weltetia.common.utils.MySimpleAdapter;

final class HeaderAddRunnable implements Runnable {
    final FloorListHolder holder;
    final MySimpleAdapter adapter;

    HeaderAddRunnable(FloorListHolder holder, MySimpleAdapter adapter) {
        this.holder = holder;
        this.adapter = adapter;
    }

    @Override
    public void run() {
        // Does nothing when no header view is set, so the adapter is never handed a null header.
        if (holder.owner.headerView != null) {
            MySimpleAdapter mySimpleAdapter = adapter;
            mySimpleAdapter.addHeaderView(holder.owner.mListView, holder.owner.headerView);
        }
    }
}
