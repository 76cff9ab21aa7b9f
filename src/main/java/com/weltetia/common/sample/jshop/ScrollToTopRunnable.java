/*
 * Runnable that moves the fragment's list view to its first row, and does nothing when the list
 * view has not been set.
 */
package com.weltetia.common.sample.jshop;

final class ScrollToTopRunnable implements Runnable {
    final JShopHomeFloorsFragment floorsFragment;

    ScrollToTopRunnable(JShopHomeFloorsFragment floorsFragment) {
        this.floorsFragment = floorsFragment;
    }

    public final void run() {
    	JShopHomeFloorsFragment fragment = floorsFragment;
        if (fragment.mListView != null) {
            fragment.mListView.setSelection(0);
        }
    }
}
