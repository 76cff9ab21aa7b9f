package com.weltetia.common.jdtravel;

/**
 * Posted when every departure-time option is selected: they give way to "any", which is selected
 * and locked.
 */
final class SelectCallback implements Runnable {
    final ListFilterActivity activity;

    SelectCallback(ListFilterActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void run() {
        ListFilterActivity.resetSelection(activity.timeViews, false, 0);
        activity.anyTimeView.setSelected(true);
        activity.anyTimeView.setEnabled(false);
    }
}
