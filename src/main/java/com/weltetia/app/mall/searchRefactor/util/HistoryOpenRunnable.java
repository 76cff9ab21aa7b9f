/*
 * Runnable that starts HistoryListActivity from the stored activity;
 * SearchViewHelper.openHistoryAfterLogin passes it to LoginUser, which controls when run is
 * called.
 */
package com.weltetia.app.mall.searchRefactor.util;

import android.content.Intent;

import com.weltetia.app.mall.personel.browserhistory.HistoryListActivity;
import com.weltetia.common.BaseActivity;

final class HistoryOpenRunnable implements Runnable {
    final BaseActivity activity;

    HistoryOpenRunnable(BaseActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void run() {
        activity.startActivity(new Intent(activity, HistoryListActivity.class));
    }
}
