/*
 * Runnable that, when run, asks the listener's activity to reset its comment index; the listener
 * only supplies that activity reference.
 */
package com.weltetia.common.sample.jshop;

class DynamicDetailRefresher implements Runnable {
    final DynamicDetailListener presenter;
    DynamicDetailRefresher(DynamicDetailListener presenter) {
        this.presenter = presenter;
    }

    public void run() {
        presenter.activity.resetCommentIndex();
    }

}
