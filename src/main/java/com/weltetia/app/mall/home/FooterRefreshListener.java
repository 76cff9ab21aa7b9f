/*
 * Footer retry callback: a retry in the home footer puts the fragment's pull-to-refresh view back
 * into its refreshing state.
 */
package com.weltetia.app.mall.home;

import com.weltetia.app.mall.home.floor.view.view.HomeFooterView;

final class FooterRefreshListener implements HomeFooterView.FooterRetryCallback {
    final JDHomeFragment fragment;
    FooterRefreshListener(JDHomeFragment fragment) {
        this.fragment = fragment;
    }

    public final void onRetry(){
        fragment.pullToRefreshView.setRefreshing();
    }
}
