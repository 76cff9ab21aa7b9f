package com.weltetia.app.mall.settlement;

import com.weltetia.app.mall.shoppinggift.GiftCartApi;
import com.weltetia.corelib.utils.Log;

/**
 * Holds the handler so a successful gift removal can close its dialog and notify its
 * callback. It reads the handler's package-private fields.
 */
final class GiftRemoveCallbackImpl implements
        GiftCartApi.GiftOperationCallback {
    final OutOfStockHandler owner;

    GiftRemoveCallbackImpl(OutOfStockHandler owner) {
        this.owner = owner;
    }

    @Override
    public final void onSuccess() {
        if (Log.D) {
            Log.d(owner.TAG, "removeGifts-->onSuccess");
        }
        owner.dismissDialog();
        if (owner.callback != null) {
            owner.callback.onFinished();
        }
    }

    @Override
    public final void onFailure() {
        if (Log.D) {
            Log.d(owner.TAG, "removeGifts-->onFail");
        }
    }
}
