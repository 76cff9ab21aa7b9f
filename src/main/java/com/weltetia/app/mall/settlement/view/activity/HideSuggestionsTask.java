package com.weltetia.app.mall.settlement.view.activity;

final class HideSuggestionsTask implements Runnable {
    final SoftInputListener owner;

    HideSuggestionsTask(SoftInputListener softInputListener) {
        this.owner = softInputListener;
    }

    @Override
    public final void run() {
        // The list and user layout are null-checked. The detail field and save layout must be
        // present.
        if (this.owner.activity.addressAutoCompleteList != null) {
            this.owner.activity.addressAutoCompleteList.setVisibility(8);
        }
        if (this.owner.activity.userLayout != null) {
            this.owner.activity.userLayout.setVisibility(0);
        }
        this.owner.activity.detailAddressEdit.clearFocus();
        this.owner.activity.saveLayout.setVisibility(0);
    }
}
