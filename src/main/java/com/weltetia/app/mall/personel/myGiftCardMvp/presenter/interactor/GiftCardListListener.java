/*
 * Parses one page of the card-list reply into JDGiftCard objects and updates GiftCardListState:
 * the end flag, the loading flag and the newCards buffer. Every successful reply posts
 * myGiftCardEmptyEvent. myGiftCardUpdateListEvent follows when either the new page or the cards
 * already held are non-empty. A network error posts only myGiftCardErrorEvent.
 */
package com.weltetia.app.mall.personel.myGiftCardMvp.presenter.interactor;

import com.jd.framework.json.JDJSON;
import com.weltetia.app.mall.personel.myGiftCardMvp.model.entity.JDGiftCard;
import com.weltetia.app.mall.personel.myGiftCardMvp.model.state.GiftCardListState;
import com.weltetia.app.mall.personel.myGiftCardMvp.settings.GiftCardSimpleEvent;
import com.weltetia.common.utils.HttpGroup;
import com.weltetia.corelib.utils.Log;
import com.weltetia.jdsdk.utils.JSONObjectProxy;

import java.util.ArrayList;
import java.util.List;

final class GiftCardListListener implements HttpGroup.OnCommonListener {
    private final GiftCardListInteractor interactor;

    GiftCardListListener(GiftCardListInteractor interactor) {
        this.interactor = interactor;
    }

    @Override
    public void onReady(HttpGroup.HttpSettingParams params) {

    }

    @Override
    public void onError(HttpGroup.HttpError error) {
        if (Log.D) {
            Log.d("MyGiftCard", " getMyGiftCardList -->> onError");
        }
        interactor.postEvent(new GiftCardSimpleEvent("myGiftCardErrorEvent"));
    }

    @Override
    public void onEnd(HttpGroup.HttpResponse response) {
        JSONObjectProxy result = response.getJSONObject();

        if (Log.D) {
            Log.d("MyGiftCard", " getGiftECardList -->> onEnd");
        }

        // cards is the list already held, so an empty page still counts as non-empty when earlier
        // cards exist.
        final List<JDGiftCard> cards = GiftCardListState.getInstance().getCards();
        List<JDGiftCard> newCardList = GiftCardListState.getInstance().getNewCards();
        ArrayList<JDGiftCard> voucherList = new ArrayList<>();

        // A parse failure is only logged. voucherList keeps its initial empty list, so an
        // unreadable or missing myGiftCardList is handled like an empty page.
        try {
            if (result.has("myGiftCardList")) {
                voucherList = (ArrayList<JDGiftCard>) JDJSON.parseObject(result.getString("myGiftCardList"), new GiftCardListTypeToken(this).getType());
            }
        } catch (Throwable e) {
            if (Log.D) {
                Log.e("MyGiftCard", e.toString());
            }
        }

        // isEnd is set only when neither the fetched page nor the held cards contain anything. A
        // null result from the parser counts as empty here.
        if ((voucherList == null || voucherList.size() == 0) && (cards == null || cards.size() == 0)) {
            GiftCardListState.getInstance().isEnd = true;
            interactor.postEvent(new GiftCardSimpleEvent("myGiftCardEmptyEvent"));
        } else {
            GiftCardListState.getInstance().isEnd = false;
            interactor.postEvent(new GiftCardSimpleEvent("myGiftCardEmptyEvent"));
            if (voucherList != null) {
                // A short page marks the last one: with pageSize 10, seven cards set isLoading
                // true, while exactly ten set it false so a further page may load.
                if (voucherList.size() < GiftCardListState.getInstance().pageSize) {
                    /* 列表加载到最后一页，结束加载 */
                    GiftCardListState.getInstance().isLoading = true;
                } else {
                    GiftCardListState.getInstance().isLoading = false;
                }
                // The buffer is replaced, not appended, so newCards holds only the latest page.
                newCardList.clear();
                newCardList.addAll(voucherList);
            } else {
                // A null list from the parser is handled like a last page.
                GiftCardListState.getInstance().isLoading = true;
            }
            // Posted after newCards is filled, so subscribers read the new page.
            interactor.postEvent(new GiftCardSimpleEvent("myGiftCardUpdateListEvent"));
        }
    }
}
