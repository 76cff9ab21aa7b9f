package com.weltetia.common.sample;

/**
 * Back on the page, the product tab redraws its rows with what changed meanwhile.
 */
class ResumePostRunnable implements Runnable {

    final JshopFavoListActivity activity;

    ResumePostRunnable(JshopFavoListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        if (activity.currentTab == 0 && activity.productLoader != null) {
            activity.productLoader.notifyDataSetChanged();
        }
    }
}
