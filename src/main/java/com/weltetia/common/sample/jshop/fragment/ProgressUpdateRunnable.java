/*
 * Pushes the sign fragment's currentCount and totalCount into its progressView as a whole percent
 * plus both raw counts.
 */
package com.weltetia.common.sample.jshop.fragment;

final class ProgressUpdateRunnable implements Runnable {
    final JShopSignFragment fragment;

    ProgressUpdateRunnable(JShopSignFragment jShopSignFragment) {
        this.fragment = jShopSignFragment;
    }

    @Override
    public final void run() {
        try {
            // Float division followed by a truncating cast, so 3 of 8 gives 37.5, shown as 37; any
            // exception is only printed.
            this.fragment.progressView.setProgress((int) ((((float) this.fragment.currentCount) / ((float) this.fragment.totalCount)) * 100.0f), this.fragment.currentCount, this.fragment.totalCount);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
