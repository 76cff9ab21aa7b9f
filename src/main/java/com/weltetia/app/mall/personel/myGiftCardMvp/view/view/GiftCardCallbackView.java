/*
 * View contract adding show and hide calls for a help box and bind tips to IBaseUI.
 */
package com.weltetia.app.mall.personel.myGiftCardMvp.view.view;

import com.weltetia.cleanmvp.presenter.IBaseUI;

public interface GiftCardCallbackView extends IBaseUI {
    void showHelpBox();

    void hideHelpBox();

    void showBindTips();

    void hideBindTips();
}
