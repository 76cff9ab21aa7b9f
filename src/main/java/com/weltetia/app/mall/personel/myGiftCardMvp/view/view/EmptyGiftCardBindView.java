/*
 * Do-nothing implementation of GiftCardBindView: every display call returns at once and isRetain
 * reports false. Code can hold it where no live bind view is available.
 */
package com.weltetia.app.mall.personel.myGiftCardMvp.view.view;

public final class EmptyGiftCardBindView implements GiftCardBindView {
    @Override
    public final void showBindSuccess(String message) {
    }

    @Override
    public final void showBindFailure(String message) {
    }

    @Override
    public final void showBalanceCard() {
    }

    @Override
    public final void hideBalanceCard() {
    }

    @Override
    public final void clearInput() {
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
