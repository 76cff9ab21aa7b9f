package com.weltetia.app.mall.login.country;

import android.os.Handler;
import android.os.Message;
import android.view.View;

/**
 * Shows the search box and side bar, enables them, hides the progress bar and hands countryModels to
 * the adapter.
 */
final class CountryListHandler extends Handler {
    final CountryListActivity activity;

    CountryListHandler(CountryListActivity activity) {
        this.activity = activity;
    }

    public final void handleMessage(Message msg) {
        switch (msg.what) {
            // The callback sends this after every outcome, even when the request failed or the code
            // list was empty or failed to parse.
            case 1: {
                activity.searchLayout.setVisibility(View.VISIBLE);
                activity.sideBar.setVisibility(View.VISIBLE);
                activity.sideBar.setEnabled(true);
                activity.filterEdit.setEnabled(true);
                if (activity.progressBar != null) {
                    activity.progressBar.setVisibility(View.GONE);
                }
                if (activity.adapter != null) {
                    activity.adapter.updateList(activity.countryModels);
                }
            }
            break;
            default: {
                super.handleMessage(msg);
            }
            break;
        }
    }
}
