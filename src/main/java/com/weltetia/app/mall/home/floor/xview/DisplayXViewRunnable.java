/*
 * A Runnable that, when posted and run, asks the owning controller's mXView to display itself.
 */
package com.weltetia.app.mall.home.floor.xview;

class DisplayXViewRunnable implements Runnable {
    final WebViewFloorController owner;

    DisplayXViewRunnable(WebViewFloorController owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        owner.mXView.displayXView();
    }
}
