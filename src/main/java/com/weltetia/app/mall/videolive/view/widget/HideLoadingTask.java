/*
 * Runnable that sets its skin's loading layout to GONE when run.
 */
package com.weltetia.app.mall.videolive.view.widget;

import android.view.View;

/**
 * Hides the played video's loading view.
 */
class HideLoadingTask implements Runnable {
    /**
     * The skin whose loading layout is hidden; read again each time the task runs.
     */
    final VodVideoSkin skin;

    HideLoadingTask(VodVideoSkin skin) {
        this.skin = skin;
    }

    @Override
    public void run() {
        skin.loadingLayout.setVisibility(View.GONE);
    }
}
