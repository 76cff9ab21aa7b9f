package com.weltetia.common.bing;

/**
 * Closes the input bar's loading dialog and enables the menu again.
 */
final class HideLoadingRunnable implements Runnable {

    private final InputBarFragment owner;

    HideLoadingRunnable(InputBarFragment owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        if (owner.dialog != null && owner.dialog.isShowing()) {
            owner.dialog.dismiss();
        }
        InputBarFragment.enableMenuItems(owner, true);
    }
}
