/*
 * Retry handler that hides the error layout and requests the app center data again; a new failure
 * can show the layout once more.
 */
package com.weltetia.app.mall.appcenter;

import android.view.View;

class RetryClickListener implements View.OnClickListener {
    final AppCenterActivity activity;

    RetryClickListener(AppCenterActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.errorLayout.setVisibility(View.GONE);
        activity.requestAppCenter();
    }
}
