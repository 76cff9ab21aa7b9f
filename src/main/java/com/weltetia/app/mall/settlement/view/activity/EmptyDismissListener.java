/*
 * Dismiss listener held by a PayFailedDialogTask; its onDismiss takes no action, so closing that
 * dialog triggers nothing here.
 */
package com.weltetia.app.mall.settlement.view.activity;

import android.content.DialogInterface;

final class EmptyDismissListener implements DialogInterface.OnDismissListener {
        final PayFailedDialogTask owner;

        EmptyDismissListener(PayFailedDialogTask owner) {
            this.owner = owner;
        }

        @Override
		public void onDismiss(DialogInterface dialog) {

		}
    }
