package com.weltetia.app.mall.personel.browserhistory;

import android.view.View;

final class HistoryRetryClickListener implements View.OnClickListener {
    final HistoryListActivity activity;

    HistoryRetryClickListener(HistoryListActivity activity) {
        this.activity = activity;
    }

    public final void onClick(View view) {
        this.activity.listView.setVisibility(0);
        this.activity.errorLayout.setVisibility(8);
        this.activity.emptyLayout.setVisibility(8);
        this.activity.rightTitleButton.setVisibility(8);
        this.activity.bottomDeleteLayout.setVisibility(8);
        ((HistoryPresenter)this.activity.getPresenter()).reloadHistory();
    }
}
