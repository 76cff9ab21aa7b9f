package com.weltetia.common.jdtravel;

/**
 * Posted when every type option is selected: they give way to "any", which is selected and locked.
 */
final class AccountSelectListener implements Runnable {
    final ListFilterActivity activity;

    AccountSelectListener(ListFilterActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void run() {
        ListFilterActivity.resetSelection(activity.styleViews, false, 1);
        activity.anyStyleView.setSelected(true);
        activity.anyStyleView.setEnabled(false);
    }
}
