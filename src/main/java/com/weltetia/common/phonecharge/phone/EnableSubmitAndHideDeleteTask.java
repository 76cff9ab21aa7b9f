package com.weltetia.common.phonecharge.phone;

final class EnableSubmitAndHideDeleteTask implements Runnable {
    final ChargeRequestCallback owner;

    EnableSubmitAndHideDeleteTask(ChargeRequestCallback callback) {
        this.owner = callback;
    }

    @Override // java.lang.Runnable
    public final void run() {
        this.owner.fragment.activity.submitButton.setEnabled(true);
        this.owner.fragment.canSubmit = true;
        this.owner.fragment.delete_click.setVisibility(8);
    }
}
