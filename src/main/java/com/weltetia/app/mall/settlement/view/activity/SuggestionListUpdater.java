/*
 * Applies a new list of address suggestions. It fills the shared list and adapter and shows the
 * list with a click listener. It hides the list instead when there are no suggestions or when
 * inputContainsAllDigits returns true for the detail field.
 */
package com.weltetia.app.mall.settlement.view.activity;

import java.util.List;
import android.view.View;

final class SuggestionListUpdater implements Runnable {
    final NewAddressBaseActivity activity;
    final List addresses;
    final String requestId;

    SuggestionListUpdater(NewAddressBaseActivity activity, List addresses, String requestId) {
        this.activity = activity;
        this.addresses = addresses;
        this.requestId = requestId;
    }

    @Override
    public final void run() {
        if (this.addresses.size() != 0 && !this.activity.inputContainsAllDigits(this.activity.detailAddressEdit)) {
            // The appear report is sent once for each time the pending flag is set.
            if (this.activity.associateAppearPending) {
                this.activity.associateAppearPending = false;
                this.activity.reportAssociateAppear();
            }
            if (this.activity.autoCompleteAdapter != null) {
                // Clearing first replaces the old suggestions. Both steps are skipped when there
                // is no adapter, but the list is still shown.
                this.activity.autoCompleteAddresses.clear();
                this.activity.autoCompleteAddresses.addAll(this.addresses);
                this.activity.autoCompleteAdapter.notifyDataSetChanged();
            }
            this.activity.showAutoCompleteList();
            // A new click listener carrying this requestId replaces the old one on each update, so
            // clicks report the latest request.
            this.activity.addressAutoCompleteList.setOnItemClickListener(new SuggestionClickListener(this));
            return;
        }
        this.activity.addressAutoCompleteList.setVisibility(View.GONE);
    }
}
