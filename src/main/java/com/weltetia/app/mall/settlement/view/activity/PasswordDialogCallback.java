package com.weltetia.app.mall.settlement.view.activity;

import com.weltetia.app.mall.settlement.SerializableCallback;
import com.weltetia.app.mall.settlement.promo.presenter.GiftCardPresenter;

import java.io.Serializable;

/**
 * After the payment-password dialog, sends the gift card request again; its result comes back
 * through updateOrder.
 */
class PasswordDialogCallback implements SerializableCallback {
    final EditJDCardActivity activity;

    PasswordDialogCallback(EditJDCardActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResult(Serializable out) {
        ((GiftCardPresenter) activity.getPresenter())
                .sendGiftCardRequest(activity, activity.getHttpGroupaAsynPool(), activity.selectedProductInfo, activity.currentOrder);
    }
}
