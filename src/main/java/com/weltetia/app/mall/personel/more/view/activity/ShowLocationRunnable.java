/*
 * Shows the success tip built by LocationResultCallback on that callback's view; apart from the
 * text, it matches ShowFailMessageRunnable.
 */
package com.weltetia.app.mall.personel.more.view.activity;

class ShowLocationRunnable implements Runnable {

    final LocationResultCallback parent;

    final String message;

    ShowLocationRunnable(LocationResultCallback callback, String message) {
        this.parent = callback;
        this.message = message;
    }

    @Override
    public void run() {
        parent.activity.showLocationText(parent.view, message);
    }
}
