/*
 * Carries the fragment and an optional tips text. On run it passes a CardDialogRunnable to the
 * activity's post method, and that runnable builds the success dialog from these fields.
 */
package com.weltetia.common.sample.jshop.fragment;

class CardTipsRunnable implements Runnable {
    final JShopSignFragment signFragment;
    final String tips;

    CardTipsRunnable(JShopSignFragment fragment, String tips) {
        this.signFragment = fragment;
        this.tips = tips;
    }

    @Override
    public void run() {
        signFragment.thisActivity.post(new CardDialogRunnable(this));
    }
}
