/*
 * When run, sets the activity's adapter on its list view, reading both fields at run time rather
 * than at construction.
 */
package com.weltetia.app.mall.color;

final class AdapterAttachTask implements Runnable {
    final SimilarProductListActivity activity;

    AdapterAttachTask(SimilarProductListActivity similarProductListActivity) {
        this.activity = similarProductListActivity;
    }

    @Override
    public final void run() {
        activity.listView.setAdapter(activity.adapter);
    }
}
