/*
 * A Runnable that makes the skin's loading layout visible, meant to be posted. loadingLayout must
 * already be assigned when it runs.
 */
package com.weltetia.app.mall.videolive.view.widget;

import android.view.View;

/**
 * Shows the played video's loading view.
 */
class ShowLoadingTask implements Runnable {
    final VodVideoSkin skin;

    ShowLoadingTask(VodVideoSkin skin) {
        this.skin = skin;
    }

    @Override
    public void run() {
        skin.loadingLayout.setVisibility(View.VISIBLE);
    }
}
