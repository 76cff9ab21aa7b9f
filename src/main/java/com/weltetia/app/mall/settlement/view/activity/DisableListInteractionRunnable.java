/*
 * Makes the create-address button unclickable and turns off fast scroll on the list, skipping any
 * view that is null. It is posted for status code 1 and undone by EnableListInteractionRunnable.
 */
package com.weltetia.app.mall.settlement.view.activity;

final class DisableListInteractionRunnable implements Runnable {
    final EditOrderAddressListActivity activity;

    DisableListInteractionRunnable(EditOrderAddressListActivity editOrderAddressListActivity) {
        activity = editOrderAddressListActivity;
    }

    public final void run() {
        if (activity.createAddressButton != null)
            activity.createAddressButton.setClickable(false);
        if (activity.mListView != null)
            activity.mListView.setFastScrollEnabled(false);
    }
}
