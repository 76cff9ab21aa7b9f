/*
 * Posted by HomeConfigListener through runOnUiThread so that HomeConfigManager.handleResponse, and
 * therefore the callback, runs on the UI thread.
 */
package com.weltetia.app.mall.personel.home.config;

import com.weltetia.common.entity.personal.HomeConfigResponse;

class HomeConfigUiRunnable implements Runnable {

    final HomeConfigListener listener;
    final HomeConfigResponse response;

    HomeConfigUiRunnable(HomeConfigListener listener, HomeConfigResponse response) {
        this.listener = listener;
        this.response = response;
    }

    @Override
    public void run() {
        // Manager and callback are read from the listener when run() executes, not when the
        // runnable is built.
        listener.manager.handleResponse(response, listener.callback);
    }

}
