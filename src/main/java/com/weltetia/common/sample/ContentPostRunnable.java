package com.weltetia.common.sample;

/**
 * Once the page is laid out: the product list, its footer and both lists' long presses.
 */
class ContentPostRunnable implements Runnable {

    final JshopFavoListActivity activity;

    ContentPostRunnable(JshopFavoListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        JshopFavoListActivity.initProductList(activity);
        JshopFavoListActivity.setLongClickListeners(activity);
    }
}
