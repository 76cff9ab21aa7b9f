/*
 * Shows the location failure message on the view held by LocationResultCallback, when that
 * callback posts it.
 */
package com.weltetia.app.mall.personel.more.view.activity;

class ShowFailMessageRunnable implements Runnable {

    final LocationResultCallback parent;

    final String message;

    ShowFailMessageRunnable(LocationResultCallback callback, String message) {
        this.parent = callback;
        this.message = message;
    }

    @Override
    public void run() {
        parent.activity.showLocationText(parent.view, message);
    }
}
