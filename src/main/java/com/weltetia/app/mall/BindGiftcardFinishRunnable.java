/*
 * When run, closes the activity that hosts the gift card bridge's fragment.
 */
package com.weltetia.app.mall;

class BindGiftcardFinishRunnable implements Runnable {

    final CommonMFragment.BindGiftcard giftcard;

    BindGiftcardFinishRunnable(CommonMFragment.BindGiftcard giftcard) {
        this.giftcard = giftcard;
    }

    @Override
    public void run() {
        giftcard.fragment.getActivity().finish();
    }
}
