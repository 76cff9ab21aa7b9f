/*
 * Pushes eGiftCards and giftCards into their adapters along with the order's e-card availability,
 * then updates the tab texts. Any exception triggers a reset through two helper calls with null
 * plus a tab refresh, and a failure in that reset is only logged.
 */
package com.weltetia.app.mall.settlement.view.activity;

import com.weltetia.corelib.utils.Log;

final class RefreshCardListRunnable implements Runnable {
    final EditJDCardActivity activity;

    RefreshCardListRunnable(EditJDCardActivity editJdCardActivity) {
        activity = editJdCardActivity;
    }

    public final void run() {
        try {
            // Each adapter is updated only when both the adapter and its card list are non-null.
            if (activity.eGiftAdapter != null && activity.eGiftCards != null) {
                activity.eGiftAdapter.setCards(activity.eGiftCards, activity.currentOrder.iseCardAvailable());
                activity.eGiftAdapter.notifyDataSetChanged();
            }
            if (activity.giftAdapter != null && activity.giftCards != null) {
                activity.giftAdapter.setCards(activity.giftCards, activity.currentOrder.iseCardAvailable());
                activity.giftAdapter.notifyDataSetChanged();
            }
            activity.updateTabTexts();
        } catch (Exception exception) {
            // The recovery has its own catch, so an error here cannot escape run.
            try {
                EditJDCardActivity.access$6400(activity, null);
                EditJDCardActivity.access$6900(activity, null);
                activity.refreshTabs();
            } catch (Exception exception1) {
                if (Log.I)
                    Log.i("EditJDCardActivity", (new StringBuilder("Exception-->")).append(exception1.getMessage())
                            .toString());
            }
        }
        // This runs whether or not an exception occurred, and re-enables confirmButton if it was
        // disabled.
        if (activity.confirmButton != null && !activity.confirmButton.isEnabled())
            activity.confirmButton.setEnabled(true);
    }
}
