/*
 * Do-nothing implementation of GiftCardCallbackView. Help box, tips, toast and progress calls all
 * return at once, and isRetain reports false.
 */
package com.weltetia.app.mall.personel.myGiftCardMvp.view.view;

public final class EmptyGiftCardCallbackView implements GiftCardCallbackView {
    @Override
    public final void showHelpBox() {
    }

    @Override
    public final void hideHelpBox() {
    }

    @Override
    public final void showBindTips() {
    }

    @Override
    public final void hideBindTips() {
    }

    @Override
    public final void showToast(String message) {
    }

    @Override
    public final void showProgress() {
    }

    @Override
    public final void hideProgress() {
    }

    @Override
    public final boolean isRetain() {
        return false;
    }
}
