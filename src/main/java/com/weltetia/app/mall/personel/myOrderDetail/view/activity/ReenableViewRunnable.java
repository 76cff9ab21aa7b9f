/*
 * Turns the given view back on when it runs; ModifyClickListener posts it one second after
 * disabling a tapped row.
 */
package com.weltetia.app.mall.personel.myOrderDetail.view.activity;

import android.view.View;

final class ReenableViewRunnable implements Runnable {

    private final ModifyClickListener owner;
    private final View view;

    ReenableViewRunnable(ModifyClickListener owner, View view) {
        this.owner = owner;
        this.view = view;
    }

    @Override
    public void run() {
        view.setEnabled(true);
    }
}
