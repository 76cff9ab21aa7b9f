/*
 * Stores the server's description in GiftCardListState.rule and posts myGiftCardGetRuleEvent so
 * the list screen can show it. Errors are ignored: no event is posted, and the previous rule
 * stays.
 */
package com.weltetia.app.mall.personel.myGiftCardMvp.presenter.interactor;

import com.weltetia.app.mall.personel.myGiftCardMvp.model.state.GiftCardListState;
import com.weltetia.app.mall.personel.myGiftCardMvp.settings.GiftCardSimpleEvent;
import com.weltetia.common.utils.HttpGroup;
import com.weltetia.jdsdk.utils.JSONObjectProxy;

final class RuleListener implements HttpGroup.OnAllListener {
    private final GiftCardListInteractor interactor;

    RuleListener(GiftCardListInteractor interactor) {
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
        String description = object.optString("description");
        // Set before the post so a subscriber reading rule on the event sees the new text.
        GiftCardListState.getInstance().rule = description;
        interactor.postEvent(new GiftCardSimpleEvent("myGiftCardGetRuleEvent"));
    }
}
