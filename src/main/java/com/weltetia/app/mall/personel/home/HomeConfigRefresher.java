/*
 * Runnable that makes PersonalSubActivity bind its home config again, reached through the posting
 * HomeConfigRequestCallback.
 */
package com.weltetia.app.mall.personel.home;

class HomeConfigRefresher implements Runnable {
    final HomeConfigRequestCallback callback;

    HomeConfigRefresher(HomeConfigRequestCallback callback) {
        this.callback = callback;
    }

    @Override
    public void run() {
        callback.activity.bindHomeConfig();
    }
}
