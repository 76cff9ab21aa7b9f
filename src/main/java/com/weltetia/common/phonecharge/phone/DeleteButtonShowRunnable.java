/*
 * Runnable that makes the fragment's delete_click view visible, reaching the fragment through its
 * PhoneChargeQueryListener; PriceResultUpdater and RequestEndResetRunnable hide it again.
 */
package com.weltetia.common.phonecharge.phone;

import android.view.View;

/**
 * 显示删除按钮
 */
final class DeleteButtonShowRunnable implements Runnable {
    final PhoneChargeQueryListener owner;

    DeleteButtonShowRunnable(PhoneChargeQueryListener owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        owner.fragment.delete_click.setVisibility(View.VISIBLE);
    }
}
