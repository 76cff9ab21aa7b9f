/*
 * Runnable run when home loading ends without usable floor data. It first makes sure the
 * recommendation list has an adapter. It then either shows a network tip when floors already exist
 * and the network is up, or, when there are no floors at all, sizes the footer's no-data layout
 * and switches its state. It finishes by completing the pull-to-refresh. All state is read and
 * written through the host listener's fragment.
 */
package com.weltetia.app.mall.home;

import com.weltetia.app.mall.R;
import com.weltetia.app.mall.home.floor.view.adapter.HomeRecommendProductAdapter;
import com.weltetia.jdsdk.utils.NetUtils;
import com.weltetia.jdsdk.widget.ToastUtils;

class EmptyStateTask implements Runnable{
    final HomeLoadEndListener host;

   EmptyStateTask(HomeLoadEndListener host) {
        this.host = host;
    }

    @Override
    public void run() {
        // True only when no adapter exists yet; the search bar color is reset below only when an
        // adapter already existed, so not on first creation.
        boolean needSetAdapter = true;
        if (host.fragment.recommendAdapter == null) {
            needSetAdapter = true;
        } else {
            needSetAdapter = false;
        }
        if (needSetAdapter) {
            host.fragment.recommendAdapter = new HomeRecommendProductAdapter(host.fragment.thisActivity, host.fragment.recommendController.getRecommendUtil(), host.fragment.loadingFooter, host.fragment.recommendConfig);
            host.fragment.listView.setAdapter(host.fragment.recommendAdapter);
        }
        // With exactly one child neither branch runs, so only the refresh is completed.
        if (host.fragment.floorContainer.getChildCount() > 1 && NetUtils.isNetworkAvailable()) {
            ToastUtils.showToast(host.fragment.thisActivity, host.fragment.getString(R.string.network_exception_tip));
        } else if (host.fragment.floorContainer.getChildCount() == 0) {
            // The no-data layout takes the full height of the pull-to-refresh view before the
            // footer switches to state 3.
            host.fragment.loadingFooter.setNoDataLayoutHeight(host.fragment.pullToRefreshView.getHeight());
            host.fragment.loadingFooter.setFooterState(3);
            if (!needSetAdapter) {
                // Visibility 0 is View.VISIBLE; a null layout counts as hidden.
                if (host.fragment.searchBarLayout != null && host.fragment.searchBarLayout.getVisibility() == 0) {
                    host.fragment.searchBarController.initSearchBarColor(true);
                } else {
                    host.fragment.searchBarController.initSearchBarColor(false);
                }
            }
        }
        // Reached on every branch, so the refresh indicator is cleared whether or not a tip or
        // empty state was shown.
        host.fragment.pullToRefreshView.onRefreshComplete();
    }
}
