/*
 * Runnable that, when run, finishes the activity hosting the fragment held by its BindGiftcard.
 */
package com.weltetia.app.mall;

class CommonMFragment$BindGiftcard$1 implements Runnable {
    final CommonMFragment.BindGiftcard giftcard;

    CommonMFragment$BindGiftcard$1(CommonMFragment.BindGiftcard bindGiftcard) {
        this.giftcard = bindGiftcard;
    }

    @Override // java.lang.Runnable
    public void run() {
        this.giftcard.fragment.getActivity().finish();
    }
}
