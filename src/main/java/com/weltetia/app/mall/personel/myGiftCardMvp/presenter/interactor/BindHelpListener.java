/*
 * Copies three fields from the bindNewGiftCard reply into GiftCardBindState, then posts
 * "myGiftCardBindHelpEvent" with no key. Network errors are ignored. In that case no event is
 * posted, and bindHint, sweepDone and queryHint keep their earlier values.
 */
package com.weltetia.app.mall.personel.myGiftCardMvp.presenter.interactor;

import com.weltetia.app.mall.personel.myGiftCardMvp.model.state.GiftCardBindState;
import com.weltetia.app.mall.personel.myGiftCardMvp.settings.GiftCardResultEvent;
import com.weltetia.common.utils.HttpGroup;
import com.weltetia.jdsdk.utils.JSONObjectProxy;

final class BindHelpListener implements HttpGroup.OnAllListener {
    private final GiftCardBindInteractor interactor;

    BindHelpListener(GiftCardBindInteractor interactor) {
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
        int entry = object.optInt("entry");
        String jumpUrl = object.optString("jumpUrl");
        GiftCardBindState.getInstance().bindHint = description;
        // Any positive entry sets sweepDone. Zero or a negative value clears it, for example entry
        // 0 gives false.
        GiftCardBindState.getInstance().sweepDone = entry > 0;
        GiftCardBindState.getInstance().queryHint = jumpUrl;
        // All three fields are written before this post, so subscribers read a consistent set.
        interactor.postEvent(new GiftCardResultEvent("myGiftCardBindHelpEvent"));
    }
}
