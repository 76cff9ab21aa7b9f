/*
 * Restores clicks on the create-address button and fast scroll on the list, skipping any view that
 * is null. It is posted for status code 2 and reverses DisableListInteractionRunnable.
 */
package com.weltetia.app.mall.settlement.view.activity;

final class EnableListInteractionRunnable implements Runnable {
    final EditOrderAddressListActivity activity;

    EnableListInteractionRunnable(EditOrderAddressListActivity editOrderAddressListActivity) {
        activity = editOrderAddressListActivity;
    }

    public final void run() {
        if (activity.createAddressButton != null)
            activity.createAddressButton.setClickable(true);
        if (activity.mListView != null)
            activity.mListView.setFastScrollEnabled(true);
    }
}
