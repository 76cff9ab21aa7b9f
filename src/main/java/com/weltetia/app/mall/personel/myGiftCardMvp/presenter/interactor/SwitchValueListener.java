/*
 * Turns the scan-entry switch reply into GiftCardBindState.bindSucceeded and posts
 * myGiftCardSweepResultEvent. Unlike the text and help listeners, it also posts on a network
 * error. In that case the flag is forced false, so a failed request leaves the switch off.
 */
package com.weltetia.app.mall.personel.myGiftCardMvp.presenter.interactor;

import com.weltetia.app.mall.personel.myGiftCardMvp.model.state.GiftCardBindState;
import com.weltetia.app.mall.personel.myGiftCardMvp.settings.GiftCardResultEvent;
import com.weltetia.common.utils.HttpGroup;
import com.weltetia.jdsdk.utils.JSONObjectProxy;

final class SwitchValueListener implements HttpGroup.OnAllListener {
    private final GiftCardBindInteractor interactor;

    SwitchValueListener(GiftCardBindInteractor interactor) {
        this.interactor = interactor;
    }

    @Override
    public void onProgress(int total, int current) {

    }

    @Override
    public void onError(HttpGroup.HttpError error) {
        // Cleared so a stale true from an earlier reply cannot survive a failed request.
        GiftCardBindState.getInstance().bindSucceeded = false;
        interactor.postEvent(new GiftCardResultEvent("myGiftCardSweepResultEvent"));
    }

    @Override
    public void onStart() {

    }

    @Override
    public void onEnd(HttpGroup.HttpResponse response) {
        JSONObjectProxy object = response.getJSONObject();
        int value = object.optInt("value");
        // the switch is on only when the server returns 1
        if (value == 1) {
            GiftCardBindState.getInstance().bindSucceeded = true;
        } else {
            GiftCardBindState.getInstance().bindSucceeded = false;
        }
        // Posted after either branch, so each reply produces exactly one event, for example value
        // 0 posts with the flag false.
        interactor.postEvent(new GiftCardResultEvent("myGiftCardSweepResultEvent"));
    }
}
