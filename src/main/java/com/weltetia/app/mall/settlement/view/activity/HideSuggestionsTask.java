/*
 * Runs when the soft keyboard hides. It hides the suggestion list, brings back the user and save
 * layouts, and clears focus from the detail field.
 */
package com.weltetia.app.mall.settlement.view.activity;

import android.view.View;

final class HideSuggestionsTask implements Runnable {
    final SoftInputListener owner;

    HideSuggestionsTask(SoftInputListener softInputListener) {
        this.owner = softInputListener;
    }

    @Override
    public final void run() {
        if (this.owner.activity.addressAutoCompleteList != null) {
            this.owner.activity.addressAutoCompleteList.setVisibility(View.GONE);
        }
        if (this.owner.activity.userLayout != null) {
            this.owner.activity.userLayout.setVisibility(View.VISIBLE);
        }
        // Unlike the two views above, detailAddressEdit and saveLayout are used without null
        // checks, so both must exist by now.
        this.owner.activity.detailAddressEdit.clearFocus();
        this.owner.activity.saveLayout.setVisibility(View.VISIBLE);
    }
}
