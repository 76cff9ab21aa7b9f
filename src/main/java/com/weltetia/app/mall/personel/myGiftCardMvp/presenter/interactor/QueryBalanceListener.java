/*
 * Handles the getByKey balance reply. It sets either GiftCardBindState.message or value, then
 * posts myGiftCardQueryResultEvent keyed "success" or "fail". A network error and the "-1" balance
 * both fail, but with different localized messages.
 */
package com.weltetia.app.mall.personel.myGiftCardMvp.presenter.interactor;

import com.weltetia.common.BaseApplication;
import com.weltetia.app.mall.R;
import com.weltetia.app.mall.personel.myGiftCardMvp.model.state.GiftCardBindState;
import com.weltetia.app.mall.personel.myGiftCardMvp.settings.GiftCardResultEvent;
import com.weltetia.common.utils.HttpGroup;
import com.weltetia.jdsdk.utils.JSONObjectProxy;

final class QueryBalanceListener implements HttpGroup.OnAllListener {
    private final GiftCardBindInteractor interactor;

    QueryBalanceListener(GiftCardBindInteractor interactor) {
        this.interactor = interactor;
    }

    @Override
    public void onProgress(int total, int current) {

    }

    @Override
    public void onError(HttpGroup.HttpError error) {
        GiftCardBindState.getInstance().message = BaseApplication.getInstance().getString(R.string.my_giftcard_query_fail);
        interactor.postEvent(new GiftCardResultEvent("myGiftCardQueryResultEvent", "fail"));
    }

    @Override
    public void onStart() {

    }

    @Override
    public void onEnd(HttpGroup.HttpResponse response) {
        JSONObjectProxy object = response.getJSONObject();
        // Any returned string other than "-1", even an empty one, is stored and reported as
        // success.
        String balance = object.optString("balance");
        // a balance of "-1" marks an invalid card
        if (balance.equals("-1")) {
            GiftCardBindState.getInstance().message = BaseApplication.getInstance().getString(R.string.my_giftcard_query_error);
            interactor.postEvent(new GiftCardResultEvent("myGiftCardQueryResultEvent", "fail"));
        } else {
            // message is not touched on success, so it keeps whatever an earlier call set.
            GiftCardBindState.getInstance().value = balance;
            interactor.postEvent(new GiftCardResultEvent("myGiftCardQueryResultEvent", "success"));
        }
    }
}
