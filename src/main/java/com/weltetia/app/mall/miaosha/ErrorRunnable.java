/*
 * Runnable posted on a network error; it shows the fragment's error view.
 */
package com.weltetia.app.mall.miaosha;

final class ErrorRunnable implements Runnable {

    private final BrandFragmentHolder holder;

    ErrorRunnable(BrandFragmentHolder holder) {
        this.holder = holder;
    }

    @Override
    public final void run() {
        holder.fragment.showError();
    }
}
