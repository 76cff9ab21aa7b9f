/*
 * Sets the activity's loading bar visibility on the UI thread; GONE, unlike INVISIBLE, also frees
 * its layout space when hidden.
 */
package com.weltetia.app.mall.personel.help;

import android.view.View;

class LoadingBarRunnable implements Runnable {
    final HelpAndFeedBackActivity activity;
    final boolean visible;

    LoadingBarRunnable(HelpAndFeedBackActivity activity, boolean visible) {
        this.activity = activity;
        this.visible = visible;
    }

    @Override
    public void run() {
        activity.loadingBar.setVisibility(visible ? View.VISIBLE : View.GONE);
    }

}
