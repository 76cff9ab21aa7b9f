/*
 * Runnable posted when a response lacks "data"; it shows the fragment's error view.
 */
package com.weltetia.app.mall.miaosha;

final class EmptyRunnable implements Runnable {

    private final BrandFragmentHolder holder;

    EmptyRunnable(BrandFragmentHolder holder) {
        this.holder = holder;
    }

    @Override
    public final void run() {
        holder.fragment.showError();
    }
}
