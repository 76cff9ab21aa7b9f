/*
 * Runnable that sets the edit-mode select-all checkbox to the given checked state, touching no
 * other view.
 */
package com.weltetia.app.mall.shopping;

class SelectAllChecker implements Runnable {
    final JDShoppingCartFragment fragment;
    final boolean checked;

    SelectAllChecker(JDShoppingCartFragment fragment, boolean checked) {
        this.fragment = fragment;
        this.checked = checked;
    }

    @Override
    public void run() {
        fragment.selectAllButtonEdit.setChecked(checked);
    }
}
