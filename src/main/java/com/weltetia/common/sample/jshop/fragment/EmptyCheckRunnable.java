package com.weltetia.common.sample.jshop.fragment;

import android.view.View;
import android.widget.ListAdapter;

final class EmptyCheckRunnable implements Runnable {
    final DynamicListLoader loader;

    EmptyCheckRunnable(DynamicListLoader loader) {
        this.loader = loader;
    }

    @Override // java.lang.Runnable
    public final void run() {
        ListAdapter adapter = this.loader.fragment.mListView.getAdapter();
        // Header views count toward getCount, so they are subtracted. A null adapter or no rows
        // beyond the headers shows the no-data view and the network error.
        if (adapter == null || adapter.getCount() - this.loader.fragment.mListView.getHeaderViewsCount() <= 0) {
            this.loader.fragment.mNoDataView.setVisibility(View.VISIBLE);
            this.loader.fragment.pullRefreshList.setVisibility(View.GONE);
            this.loader.fragment.showNetErrorView();
        }
        // The loading state is updated whether or not the list is empty.
        this.loader.fragment.pullRefreshList.onRefreshComplete();
    }
}
