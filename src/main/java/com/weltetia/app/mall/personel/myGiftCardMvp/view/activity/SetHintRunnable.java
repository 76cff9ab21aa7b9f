/*
 * Copies the shared state's cardNo into the activity's input field as its hint. A null cardNo
 * leaves the field's current hint in place.
 */
package com.weltetia.app.mall.personel.myGiftCardMvp.view.activity;

import com.weltetia.app.mall.personel.myGiftCardMvp.model.state.GiftCardBindState;

final class SetHintRunnable implements Runnable {
    final MyGiftCardBindActivity activity;

    SetHintRunnable(MyGiftCardBindActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void run() {
        if (GiftCardBindState.getInstance().cardNo != null) {
            this.activity.editText.setHint(GiftCardBindState.getInstance().cardNo);
        }
    }
}
