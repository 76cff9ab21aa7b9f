/*
 * Shows the failure state on the home fragment. It first creates the recommendation adapter if
 * none exists, and it completes the pull refresh in every case.
 */
package com.weltetia.app.mall.home;

import android.view.View;

import com.weltetia.app.mall.R;
import com.weltetia.app.mall.home.floor.view.adapter.HomeRecommendProductAdapter;
import com.weltetia.jdsdk.utils.NetUtils;
import com.weltetia.jdsdk.widget.ToastUtils;

final class ShowNetErrorRunnable implements Runnable {
    final HomeDataCallback callback;

    ShowNetErrorRunnable(HomeDataCallback callback) {
        this.callback = callback;
    }

    @Override
    public void run() {
        // Remembered so that the search bar is recoloured only when an adapter already existed
        // before this run.
        boolean wasEmpty = callback.fragment.recommendAdapter == null;
        if (wasEmpty) {
            callback.fragment.recommendAdapter = new HomeRecommendProductAdapter(
                    callback.fragment.thisActivity,
                    callback.fragment.recommendHelper.getRecommendUtil(),
                    callback.fragment.footerView,
                    callback.fragment.footerRoot != null);
            callback.fragment.listView.setAdapter(callback.fragment.recommendAdapter);
        }

        // Branches on emptyContainer's children. More than one child with the network available
        // shows a toast. No children sets the no-data footer to the list height. Exactly one
        // child, or more than one without network, changes nothing here.
        if (callback.fragment.emptyContainer.getChildCount() > 1 && NetUtils.isNetworkAvailable()) {
            ToastUtils.showToast(callback.fragment.thisActivity, callback.fragment.getString(R.string.network_exception_tip));
        } else if (callback.fragment.emptyContainer.getChildCount() == 0) {
            callback.fragment.footerView.setNoDataLayoutHeight(callback.fragment.pullToRefreshListView.getHeight());
            callback.fragment.footerView.setFooterState(3);
            if (!wasEmpty) {
                boolean visible = callback.fragment.searchLayout != null && callback.fragment.searchLayout.getVisibility() == View.VISIBLE;
                callback.fragment.searchBar.initSearchBarColor(visible);
            }
        }
        callback.fragment.pullToRefreshListView.onRefreshComplete();
    }
}
