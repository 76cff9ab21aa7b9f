/*
 * Handles the reply to the card-binding request by writing a message into the shared
 * GiftCardBindState singleton and then posting a "myGiftCardBindResultEvent" through the
 * interactor, keyed "success" or "fail". The message is set before the event is posted, so a
 * subscriber that reads state when the event arrives sees the new text. A network error uses the
 * same localized generic failure text as a reply without bindJDCardInfo.
 */
package com.weltetia.app.mall.personel.myGiftCardMvp.presenter.interactor;

import com.weltetia.common.BaseApplication;
import com.weltetia.app.mall.R;
import com.weltetia.app.mall.personel.myGiftCardMvp.model.state.GiftCardBindState;
import com.weltetia.app.mall.personel.myGiftCardMvp.settings.GiftCardResultEvent;
import com.weltetia.common.utils.HttpGroup;
import com.weltetia.jdsdk.utils.JSONObjectProxy;

final class BindCardListener implements HttpGroup.OnAllListener {
    private final GiftCardBindInteractor interactor;

    BindCardListener(GiftCardBindInteractor interactor) {
        this.interactor = interactor;
    }

    @Override
    public void onProgress(int total, int current) {

    }

    @Override
    public void onError(HttpGroup.HttpError error) {
        GiftCardBindState.getInstance().message = BaseApplication.getInstance().getString(R.string.my_giftcard_bind_fail);
        interactor.postEvent(new GiftCardResultEvent("myGiftCardBindResultEvent", "fail"));
    }

    @Override
    public void onStart() {

    }

    @Override
    public void onEnd(HttpGroup.HttpResponse response) {
        JSONObjectProxy object = response.getJSONObject();
        JSONObjectProxy bindJDCardInfo = object.getJSONObjectOrNull("bindJDCardInfo");
        // a missing bindJDCardInfo posts "fail" with the generic bind failure message
        if (bindJDCardInfo == null) {
            GiftCardBindState.getInstance().message = BaseApplication.getInstance().getString(R.string.my_giftcard_bind_fail);
            interactor.postEvent(new GiftCardResultEvent("myGiftCardBindResultEvent", "fail"));
        } else {
            // The server's own message replaces the state message on both success and failure, so
            // a success can carry server text too.
            GiftCardBindState.getInstance().message = bindJDCardInfo.optString("message");
            // Only a true flag posts "success"; a false flag posts "fail" and keeps the server's
            // message rather than the generic one.
            if (bindJDCardInfo.optBoolean("flag")) {
                interactor.postEvent(new GiftCardResultEvent("myGiftCardBindResultEvent", "success"));
            } else {
                interactor.postEvent(new GiftCardResultEvent("myGiftCardBindResultEvent", "fail"));
            }
        }
    }
}
