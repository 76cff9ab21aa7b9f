/*
 * When run, sets the navigation bar's clickCount back to zero so the tap count starts over.
 */
package com.weltetia.common.widget;

class TapCounterReset implements Runnable {
    final NavigationBar2 navigationBar;

    TapCounterReset(NavigationBar2 navigationBar2) {
        this.navigationBar = navigationBar2;
    }

    @Override // java.lang.Runnable
    public void run() {
        this.navigationBar.clickCount = 0;
    }
}
