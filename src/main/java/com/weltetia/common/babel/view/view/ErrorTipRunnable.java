/*
 * Posted by CategoryDataListener on a request error; when run, it asks the left-right view to show
 * its error tip.
 */
package com.weltetia.common.babel.view.view;

final class ErrorTipRunnable implements Runnable {
    final CategoryDataListener categoryDataListener;

    ErrorTipRunnable(CategoryDataListener categoryDataListener) {
        this.categoryDataListener = categoryDataListener;
    }

    @Override
    public void run() {
        categoryDataListener.right.initErrortip();
    }
}
