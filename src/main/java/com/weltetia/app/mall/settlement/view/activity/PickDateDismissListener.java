/*
 * When the date popup opened by PickDateClickListener is dismissed, clears the activity's
 * pendingSelection flag so a later click can open the popup again.
 */
package com.weltetia.app.mall.settlement.view.activity;

import android.widget.PopupWindow;

final class PickDateDismissListener implements PopupWindow.OnDismissListener {
    final PickDateClickListener holder;

    PickDateDismissListener(PickDateClickListener holder) {
        this.holder = holder;
    }

    @Override
    public final void onDismiss() {
        holder.activity.pendingSelection = false;
    }
}
