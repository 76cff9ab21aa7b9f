/*
 * Shows the user's followed groups in the concern fragment's list through switchAdapter, undoing
 * the layout that ConcernNextListRunnable sets up for the upcoming-product fallback.
 */
package com.weltetia.app.mall.miaosha.fragment;

import android.view.View;
import android.widget.ListView;

import com.weltetia.app.mall.miaosha.model.adapter.MyConcernAdapter;

import java.util.List;

class ConcernListRunnable implements Runnable {
    final ConcernRequestListener listener;
    final List list;


    ConcernListRunnable(ConcernRequestListener listener, List list) {
        this.listener = listener;
        this.list = list;
    }

    public void run() {
        this.listener.fragment.refreshListView.onRefreshComplete();
        ((ListView)this.listener.fragment.refreshListView.getRefreshableView()).setDividerHeight(20);
        // The placeholder header exists only after the fallback list has been shown; removing it
        // restores the plain grouped list.
        if(this.listener.fragment.placeholderView != null) {
            ((ListView)this.listener.fragment.refreshListView.getRefreshableView()).removeHeaderView(this.listener.fragment.placeholderView);
        }

        if(this.listener.fragment.switchAdapter == null) {
            this.listener.fragment.switchAdapter = new MyConcernAdapter(this.list, this.listener.fragment.thisActivity);
        } else {
            // Countdowns of the old items are cancelled before new data replaces them, so timers
            // from the previous list stop.
            this.listener.fragment.switchAdapter.cancelCountdowns();
            this.listener.fragment.switchAdapter.setData(this.list);
        }

        // A new callback wrapping this runnable is set on every run, and the adapter is reattached
        // because the list may currently hold concernAdapter.
        this.listener.fragment.switchAdapter.setCallback(new ConcernItemListener(this));
        this.listener.fragment.refreshListView.setAdapter(this.listener.fragment.switchAdapter);
        this.listener.fragment.switchAdapter.notifyDataSetChanged();
        this.listener.fragment.refreshListView.setVisibility(View.VISIBLE);
    }
}
