package com.weltetia.app.mall.personel;

import android.widget.AdapterView;

import com.weltetia.common.frame.IMyActivity;
import com.weltetia.common.utils.PageListLoader;

/**
 * The coupon page's second tab's pages (myGiftCardList): each row shows a bound card's name and balance.
 */
final class GiftCardListLoader extends PageListLoader {
    GiftCardListLoader(MyCouponAndGiftCardActivity activity, IMyActivity myActivity, AdapterView listView) {
        super(myActivity, listView, "myGiftCardList", "myGiftCardList", new String[] { "name", "balance" });
    }
}
