/*
 * Runnable that makes the loading controller's title view visible but fully transparent, so it
 * takes layout space yet draws nothing until its alpha is raised.
 */
package com.weltetia.app.mall.home.floor.xview;

import android.view.View;

class ShowViewRunnable implements Runnable {
    final XViewLoadingController owner;

    ShowViewRunnable(XViewLoadingController o) {
        this.owner = o;
    }

    @Override
    public void run() {
        if (owner.titleView != null ) {
            owner.titleView.setVisibility(View.VISIBLE);
            owner.titleView.setAlpha(0.0f);
        }
    }
}
