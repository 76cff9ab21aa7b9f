/*
 * View contract for the gift-card bind screen, adding bind outcome, balance card and
 * input-clearing calls to IBaseUI.
 */
package com.weltetia.app.mall.personel.myGiftCardMvp.view.view;

import com.weltetia.cleanmvp.presenter.IBaseUI;

public interface GiftCardBindView extends IBaseUI {
    void showBindSuccess(String message);

    void showBindFailure(String message);

    void showBalanceCard();

    void hideBalanceCard();

    void clearInput();
}
