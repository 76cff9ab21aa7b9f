/*
 * When run, sets the fragment's editToShareText enabled state to the flag fixed at construction;
 * each instance applies one state.
 */
package com.weltetia.app.mall.shopping;

class SetButtonEnabledRunnable implements Runnable {

    final JDShoppingCartFragment fragment;
    final boolean enabled;

    SetButtonEnabledRunnable(
            JDShoppingCartFragment jDShoppingCartFragment, boolean enabled) {
        this.fragment = jDShoppingCartFragment;
        this.enabled = enabled;
    }

    @Override // java.lang.Runnable
    public void run() {
        this.fragment.editToShareText.setEnabled(this.enabled);
    }
}
