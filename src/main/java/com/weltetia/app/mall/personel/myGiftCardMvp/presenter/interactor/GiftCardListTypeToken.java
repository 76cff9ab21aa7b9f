/*
 * Subclasses TypeToken with ArrayList<JDGiftCard> so getType() yields that full generic type.
 * GiftCardListListener passes this type to JDJSON to parse the card list.
 */
package com.weltetia.app.mall.personel.myGiftCardMvp.presenter.interactor;

import com.jd.framework.json.TypeToken;
import com.weltetia.app.mall.personel.myGiftCardMvp.model.entity.JDGiftCard;

import java.util.ArrayList;

final class GiftCardListTypeToken extends TypeToken<ArrayList<JDGiftCard>> {
    private final GiftCardListListener interactor;

    GiftCardListTypeToken(GiftCardListListener interactor) {
        this.interactor = interactor;
    }
}
