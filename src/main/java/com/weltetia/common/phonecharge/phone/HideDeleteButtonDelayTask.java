package com.weltetia.common.phonecharge.phone;

final class HideDeleteButtonDelayTask implements Runnable {
    final ChargeRequestCallback owner;

    HideDeleteButtonDelayTask(ChargeRequestCallback callback) {
        this.owner = callback;
    }

    @Override // java.lang.Runnable
    public final void run() {
        this.owner.fragment.delete_click.setVisibility(8);
    }
}
