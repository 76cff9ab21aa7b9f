/*
 * Runnable that requests a new layout pass for the horizontal list when it is run.
 */
package com.weltetia.common.sample.jshop.ui;

class HorizontalListRequestLayoutTask implements Runnable {
    final JshopHorizontalListView listView;
    HorizontalListRequestLayoutTask(JshopHorizontalListView listView){this.listView = listView;}

    public void run() {
        listView.requestLayout();
    }
}
