/*
 * Runnable that asks the activity's list adapter to redraw its data, and does nothing while no
 * adapter exists.
 */
package com.weltetia.app.mall.home.slide;

class AdapterRefreshTask implements Runnable {
    final LifeAssistantActivity activity;

    AdapterRefreshTask(LifeAssistantActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        if (activity.adapter != null) {
            activity.adapter.notifyDataSetChanged();
        }
    }
}
