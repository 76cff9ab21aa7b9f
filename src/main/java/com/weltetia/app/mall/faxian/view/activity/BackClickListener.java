/*
 * Sends taps on the title back button to the activity's onBackPressed, which steps back through
 * the jump history.
 */
package com.weltetia.app.mall.faxian.view.activity;

final class BackClickListener implements android.view.View.OnClickListener {

    final DiscoverArticleActivity activity;

    BackClickListener(DiscoverArticleActivity activity){
        this.activity = activity;
    }

    @Override
    public final void onClick(android.view.View v) {
        activity.onBackPressed();
    }

}
