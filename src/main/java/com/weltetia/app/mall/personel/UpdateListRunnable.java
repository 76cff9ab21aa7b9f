/*
 * Replaces the box's message list with freshly loaded items. Under the firstTypes lock it copies
 * the new items in, shows the list and hides the no-network view. It then creates the adapter on
 * first load or notifies the existing one, and ends the pull-to-refresh. The empty view is shown
 * when nothing came back.
 */
package com.weltetia.app.mall.personel;

import android.view.View;

import java.util.ArrayList;

final class UpdateListRunnable implements Runnable {
    final FirstLevelListListener listener;
    final ArrayList types;

    UpdateListRunnable(FirstLevelListListener listener, ArrayList arrayList) {
        this.listener = listener;
        this.types = arrayList;
    }

    @Override
    public final void run() {
        // With no list to fill, the runnable returns at once, and onRefreshComplete is not called
        // either.
        if (listener.firstBox.firstTypes == null) return;
        //加锁后替换数据并刷新列表
        synchronized (listener.firstBox.firstTypes) {
            listener.firstBox.firstTypes.clear();
            listener.firstBox.firstTypes.addAll(types);
            listener.firstBox.listView.setVisibility(View.VISIBLE);
            listener.firstBox.noWifiView.setVisibility(View.GONE);
            listener.firstBox.pullToRefreshList.setVisibility(View.VISIBLE);
            // The first successful load finds no adapter and builds one over firstTypes. Later
            // loads only notify it.
            if (listener.firstBox.adapter != null) {
                listener.firstBox.adapter.notifyDataSetChanged();
            } else {
                listener.firstBox.adapter = new MessageCenterFirstBox.MessageBoxAdapter(listener.firstBox.firstTypes,listener.firstBox);
                listener.firstBox.listView.setAdapter(listener.firstBox.adapter);
            }
            listener.firstBox.pullToRefreshList.onRefreshComplete();
            // An empty reply still clears the old rows first, then switches to the empty view.
            if (listener.firstBox.firstTypes.size() == 0) {
                MessageCenterFirstBox.showEmptyView(listener.firstBox);
            }
        }
    }
}
