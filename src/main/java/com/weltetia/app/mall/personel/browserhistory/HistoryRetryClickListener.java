/*
 * Retries loading after an error. It shows the list, hides the error, empty, title-button and
 * bottom delete views, then asks the presenter to reload. The reload resets pageIndex to 0, so the
 * result replaces the list.
 */
package com.weltetia.app.mall.personel.browserhistory;

import android.view.View;

final class HistoryRetryClickListener implements View.OnClickListener {
    final HistoryListActivity activity;

    HistoryRetryClickListener(HistoryListActivity activity) {
        this.activity = activity;
    }

    public final void onClick(View view) {
        this.activity.listView.setVisibility(View.VISIBLE);
        this.activity.errorLayout.setVisibility(View.GONE);
        this.activity.emptyLayout.setVisibility(View.GONE);
        this.activity.rightTitleButton.setVisibility(View.GONE);
        this.activity.bottomDeleteLayout.setVisibility(View.GONE);
        ((HistoryPresenter)this.activity.getPresenter()).reloadHistory();
    }
}
