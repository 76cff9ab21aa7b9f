/*
 * Deferred step that attaches the controller activity's header view to its list through the given
 * adapter; when no header view exists, the run does nothing.
 */
package com.weltetia.app.mall.home;

import com.weltetia.common.utils.MySimpleAdapter;

final class HeaderAddRunnable implements Runnable {
    final FloorProductListController holder;
    final MySimpleAdapter adapter;

    HeaderAddRunnable(FloorProductListController holder, MySimpleAdapter adapter) {
        this.holder = holder;
        this.adapter = adapter;
    }

    @Override
    public void run() {
        if (holder.activity.headerView != null) {
            MySimpleAdapter mySimpleAdapter = adapter;
            mySimpleAdapter.addHeaderView(holder.activity.mListView, holder.activity.headerView);
        }
    }
}
