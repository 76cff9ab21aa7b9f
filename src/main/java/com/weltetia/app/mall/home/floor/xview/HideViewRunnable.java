/*
 * Runnable that hides the loading controller's title view, if one is set, when it runs.
 */
package com.weltetia.app.mall.home.floor.xview;

import android.view.View;

class HideViewRunnable implements Runnable {
    final XViewLoadingController owner;

    HideViewRunnable(XViewLoadingController o) {
        this.owner = o;
    }

    @Override
    public void run() {
        if (owner.titleView != null) {
            owner.titleView.setVisibility(View.GONE);
        }
    }
}
