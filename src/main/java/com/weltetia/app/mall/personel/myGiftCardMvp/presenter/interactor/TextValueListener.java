/*
 * Stores the server's value for the text_bindcard_input key in GiftCardBindState.cardNo and posts
 * myGiftCardHintResultEvent. Errors post nothing, so cardNo keeps its earlier value and no hint
 * event arrives.
 */
package com.weltetia.app.mall.personel.myGiftCardMvp.presenter.interactor;

import com.weltetia.app.mall.personel.myGiftCardMvp.model.state.GiftCardBindState;
import com.weltetia.app.mall.personel.myGiftCardMvp.settings.GiftCardResultEvent;
import com.weltetia.common.utils.HttpGroup;
import com.weltetia.jdsdk.utils.JSONObjectProxy;

final class TextValueListener implements HttpGroup.OnAllListener {
    private final GiftCardBindInteractor interactor;

    TextValueListener(GiftCardBindInteractor interactor) {
        this.interactor = interactor;
    }

    @Override
    public void onProgress(int total, int current) {

    }

    @Override
    public void onError(HttpGroup.HttpError error) {

    }

    @Override
    public void onStart() {

    }

    @Override
    public void onEnd(HttpGroup.HttpResponse response) {
        JSONObjectProxy object = response.getJSONObject();
        String value = object.optString("value");
        // Written before the post so a subscriber reading cardNo on the event sees the new text.
        GiftCardBindState.getInstance().cardNo = value;
        interactor.postEvent(new GiftCardResultEvent("myGiftCardHintResultEvent"));
    }
}
