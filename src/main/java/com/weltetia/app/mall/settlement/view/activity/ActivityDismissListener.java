/*
 * Whenever the dialog it is attached to is dismissed, by a button, back key or code, it calls
 * processResult(false) on the activity it holds.
 */
package com.weltetia.app.mall.settlement.view.activity;

import android.content.DialogInterface;

final class ActivityDismissListener implements DialogInterface.OnDismissListener {
        final NewFillOrderActivity activity;

        ActivityDismissListener(NewFillOrderActivity activity) {
            this.activity = activity;
        }

        @Override
        public void onDismiss(DialogInterface dialog) {
            activity.processResult(false);
        }
    }
