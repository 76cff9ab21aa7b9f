/*
 * Runnable that calls refreshPayInfo on the game charge fragment when run.
 */
package com.weltetia.common.phonecharge.game;

final class RefreshRunnable implements Runnable {
    final GameChargeFragment fragment;

    RefreshRunnable(GameChargeFragment fragment) {
        this.fragment = fragment;
    }

    public final void run() {
        this.fragment.refreshPayInfo();
    }
}
