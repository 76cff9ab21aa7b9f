/*
 * Runnable that calls the horizontal list's refreshLayout when run, so it can be posted to the
 * view.
 */
package com.weltetia.common.sample.jshop.ui;

class HorizontalListLayoutTask implements Runnable {
    final JshopHorizontalListView listView;
    HorizontalListLayoutTask(JshopHorizontalListView listView){this.listView = listView;}

    public void run() {
        listView.refreshLayout();
    }
}
