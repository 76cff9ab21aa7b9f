package com.weltetia.app.mall.personel.browserhistory;

import android.view.View;

final class HistoryRetryClickListener implements View.OnClickListener {
    final HistoryListActivity activity;

    HistoryRetryClickListener(HistoryListActivity activity) {
        this.activity = activity;
    }

    public final void onClick(View view) {
        this.activity.loadingView.setVisibility(0);
        this.activity.errorView.setVisibility(8);
        this.activity.emptyView.setVisibility(8);
        this.activity.editBar.setVisibility(8);
        this.activity.bottomLayout.setVisibility(8);
        this.activity.listView.setVisibility(8);
        ((HistoryPresenter)this.activity.getPresenter()).reloadHistory();
    }
}
