/*
 * Click handler that restarts a refresh on an AggregateActivity: it shows the loading state,
 * resets the footer, jumps the list back to its first row, then starts refreshing.
 */
package com.weltetia.common.channel.view.activity;

import android.view.View;

final class AggregateRefreshClickListener implements View.OnClickListener {
    final AggregateActivity activity;

    AggregateRefreshClickListener(AggregateActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        // Clicks do nothing until both the page loader and the list view exist.
        if (this.activity.getPresenter().getPageLoader() != null && this.activity.refreshListView != null) {
            AggregateActivity.showLoading(this.activity, true);
            this.activity.getPresenter().resetFootViewState(false);
            this.activity.refreshListView.getRefreshableView().setSelection(0);
            this.activity.refreshListView.setRefreshing(true);
        }
    }
}
