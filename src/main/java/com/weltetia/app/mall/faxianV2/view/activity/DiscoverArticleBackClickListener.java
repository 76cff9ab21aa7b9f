/*
 * Click handler that forwards any click on its view to the activity's onBackPressed, so that view
 * acts like the system back key.
 */
package com.weltetia.app.mall.faxianV2.view.activity;

import android.view.View;

class DiscoverArticleBackClickListener implements View.OnClickListener {
    final DiscoverArticleActivity activity;

    DiscoverArticleBackClickListener(final DiscoverArticleActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(final View view) {
        this.activity.onBackPressed();
    }
}
