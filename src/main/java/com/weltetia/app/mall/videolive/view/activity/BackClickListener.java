/*
 * Click handler that forwards a click on the list page to the activity's back handling, as if the
 * back key were pressed.
 */
package com.weltetia.app.mall.videolive.view.activity;

import android.view.View;

class BackClickListener implements View.OnClickListener {
    final FaxianLiveListActivity activity;

    BackClickListener(FaxianLiveListActivity activity) {
        this.activity = activity;
    }

    public void onClick(View view) {
        activity.onBackPressed();
    }
}
