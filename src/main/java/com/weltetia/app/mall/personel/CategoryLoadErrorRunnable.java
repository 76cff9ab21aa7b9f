/*
 * Shows the no-network view and hides the settings scroll view when loading the message categories
 * fails. CategoryLoadListener.onError posts it to the activity's handler.
 */
package com.weltetia.app.mall.personel;

/**
 * CategoryLoadListener的error的内部类
 */
final class CategoryLoadErrorRunnable implements Runnable {
    final CategoryLoadListener outer;

    CategoryLoadErrorRunnable(CategoryLoadListener listener) {
        this.outer = listener;
    }

    public final void run() {
        this.outer.activity.noWifiView.setVisibility(0);
        this.outer.activity.scrollView.setVisibility(8);
    }
}
