package com.weltetia.app.mall.personel;

import android.widget.AdapterView;

import com.weltetia.common.frame.IMyActivity;
import com.weltetia.common.utils.PageListLoader;

/**
 * The card page's card tab's pages (myGiftCardList): each row shows a bound card's number and end date.
 */
final class VoucherListLoader extends PageListLoader {
    VoucherListLoader(MyCouponAndGiftCardActivity activity, IMyActivity myActivity, AdapterView listView) {
        super(myActivity, listView, "myGiftCardList", "myGiftCardList", new String[] { "cardNo", "endTime" });
    }
}
