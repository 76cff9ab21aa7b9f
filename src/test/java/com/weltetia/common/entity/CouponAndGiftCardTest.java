package com.weltetia.common.entity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.app.Application;

import com.weltetia.common.entity.settlement.EditCouponResponse;
import com.weltetia.jdsdk.utils.JSONArrayPoxy;
import com.weltetia.jdsdk.utils.JSONObjectProxy;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.TimeZone;

import org.json.JSONArray;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** The settlement page's rules for coupons and gift cards, on the lists as the server sends them. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class CouponAndGiftCardTest {

    @Test
    public void couponsAreSplitByUsabilitySortedByKindAndBestValueFirst() throws Exception {
        // couponType 1 东券, 0 京券; couponStyle 2 包邮券 whatever its type; canUsed missing = usable
        JSONArray json = new JSONArray("[{id:'a', couponType:0, canUsed:true}, {id:'b', couponType:1},"
                + "{id:'c', couponType:1, couponStyle:2}, {id:'d', couponType:0, canUsed:false},"
                + "{id:'e', couponType:1, canUsed:false}, {id:'f', couponType:0, isMaxValue:true},"
                + "{id:'g', couponType:1, isMaxValue:true}]");
        ArrayList<CouponInfo> coupons = new ArrayList<CouponInfo>();
        for (int i = 0; i < json.length(); i++) {
            coupons.add(new CouponInfo(new JSONObjectProxy(json.getJSONObject(i))));
        }

        EditCouponResponse response = CouponInfo.dealAllCoupons(coupons, new EditCouponResponse());
        assertEquals(Arrays.asList("b*", "g", "a", "f", "c"), ids(response.getCanUseCouponList()));
        assertEquals(Arrays.asList("e*", "d"), ids(response.getUnUseCouponList()));

        // at most one best-value coupon leads, in its order; the other one falls back to its kind
        ArrayList<CouponInfo> best = CouponInfo.sortByStyleWithMaxValue(1, CouponInfo.lookupAllCanUseForList(coupons));
        assertEquals(Arrays.asList("f", "b*", "g", "a", "c"), ids(best));
        assertEquals(1, CouponInfo.MAX_VALUE_COUPONS_COUNT);
    }

    /** ids in order, "*" marking the coupon that carries its section's title */
    private static List<String> ids(List<CouponInfo> coupons) {
        List<String> ids = new ArrayList<String>();
        for (CouponInfo c : coupons) {
            ids.add(c.id + (c.isShowTopTitle ? "*" : ""));
        }
        return ids;
    }

    @Test
    public void giftCardsShowDaysLeftInCalendarDaysAndSortUsableSoonestFirst() throws Exception {
        TimeZone zone = TimeZone.getDefault();
        // a zone whose clocks go forward on 2026-03-08, between today and the first card's last day
        TimeZone.setDefault(TimeZone.getTimeZone("America/New_York"));
        try {
            JSONArrayPoxy json = new JSONArrayPoxy(new JSONArray("["
                    + "{id:'old', Yn:0, timeEnd:'2026-03-01 23:59:59'},"
                    + "{id:'later', timeEnd:'2026-04-30 23:59:59'},"
                    + "{id:'twoDays', Yn:1, timeEnd:'2026-03-09 23:59:59'},"
                    + "{id:'today', Yn:1, timeEnd:'2026-03-07 23:59:59'}]"));
            ArrayList<GiftCartInfo> cards = GiftCartInfo.toList(json, 1, 7, "2026-03-07");
            Collections.sort(cards);

            List<String> shown = new ArrayList<String>();
            for (GiftCartInfo card : cards) {
                shown.add(card.id + card.getExpired());
            }
            assertEquals(Arrays.asList("today(今天过期)", "twoDays(2天后过期)", "later", "old"), shown);
            assertNull(GiftCartInfo.toList(null, 1, 7, "2026-03-07"));
        } finally {
            TimeZone.setDefault(zone);
        }
    }
}
