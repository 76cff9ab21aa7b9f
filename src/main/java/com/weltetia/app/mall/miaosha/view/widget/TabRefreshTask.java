/*
 * When run, tells its tab button to rebuild its state drawable.
 */
package com.weltetia.app.mall.miaosha.view.widget;

class TabRefreshTask implements Runnable {

    final MiaoShaTabButton tabButton;

    TabRefreshTask(MiaoShaTabButton tabButton) {
        this.tabButton = tabButton;
    }

    @Override
    public void run() {
        tabButton.updateStateDrawable();
    }
}
