/*
 * Switches the fragment's sign button to its signed appearance; nothing else on the fragment
 * changes.
 */
package com.weltetia.common.sample.jshop.fragment;

class ReloadSignRunnable implements Runnable {
    final JShopSignFragment signFragment;

    ReloadSignRunnable(JShopSignFragment fragment) {
        this.signFragment = fragment;
    }

    @Override
    public void run() {
        signFragment.signButton.showSigned();
    }
}
