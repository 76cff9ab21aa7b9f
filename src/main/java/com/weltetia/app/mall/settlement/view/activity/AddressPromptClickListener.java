/*
 * Click handler for an address prompt dialog. For type 0 it opens the cached address list when
 * addressCount2 is positive and the new-address screen otherwise; for type 1 it only records a
 * click event.
 */
package com.weltetia.app.mall.settlement.view.activity;

import android.view.View;

import com.weltetia.common.ui.JDDialog;

final class AddressPromptClickListener implements View.OnClickListener {
        final NewFillOrderActivity activity;
        final int type;
        final JDDialog dialog;

        AddressPromptClickListener(NewFillOrderActivity activity, int type, JDDialog dialog) {
			this.activity = activity;
			this.type = type;
			this.dialog = dialog;
		}

        @Override
		public void onClick(View v) {
			if (type == 0) {
				if (activity.addressCount2 > 0) {
					activity.onClickEventWithPageId("Neworder_AddressCacheProblem", "SettleAccounts_OrderNew");
					activity.openCachedAddressList();
				} else {
					activity.openNewAddress();
				}
			} else if (type == 1) {
				activity.onClickEventWithPageId("Neworder_IncompleteInformation", "SettleAccounts_OrderNew");
			}
			// Other type values do nothing except this dismiss, which runs for every type.
			dialog.dismiss();
		}
    }
