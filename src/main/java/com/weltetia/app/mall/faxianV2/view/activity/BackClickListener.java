/*
 * Finishes whichever Activity it was built with. The clicked view is ignored.
 */
package com.weltetia.app.mall.faxianV2.view.activity;

import android.app.Activity;
import android.view.View;

/**
 * The title's back button: closes the page.
 */
class BackClickListener implements View.OnClickListener {
    final Activity activity;

    BackClickListener(Activity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.finish();
    }
}
