/*
 * Sets the edit-mode select-all checkbox to a given checked state when run, so the change can be
 * posted as a Runnable.
 */
package com.weltetia.app.mall.shopping;

final class SelectAllCheckUpdater implements Runnable {
    final boolean checked;
    final JDShoppingCartFragment fragment;

    SelectAllCheckUpdater(JDShoppingCartFragment jDShoppingCartFragment, boolean checked) {
        this.fragment = jDShoppingCartFragment;
        this.checked = checked;
    }

    public final void run() {
        this.fragment.selectAllButtonEdit.setChecked(this.checked);
    }
}
