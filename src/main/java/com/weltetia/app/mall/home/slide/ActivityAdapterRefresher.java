/*
 * Runnable that tells the activity's adapter its data changed, skipping the call while the adapter
 * field is still null.
 */
package com.weltetia.app.mall.home.slide;

final class ActivityAdapterRefresher implements Runnable {
    final LifeAssistantActivity activity;

    ActivityAdapterRefresher(LifeAssistantActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void run() {
        if (activity.adapter != null) {
            activity.adapter.notifyDataSetChanged();
        }
    }
}
