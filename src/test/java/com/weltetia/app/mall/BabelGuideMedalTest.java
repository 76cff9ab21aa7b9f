package com.weltetia.app.mall;

import static org.junit.Assert.assertEquals;

import android.app.Activity;

import com.weltetia.app.mall.searchRefactor.view.Activity.ProductListActivity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** Page 9002's guide floor (waretheme_3) shows its products' prices and opens its jump; its medal floor (medal_1) opens the medal's and a coupon's jumps. */
@RunWith(RobolectricTestRunner.class)
public class BabelGuideMedalTest {

    @After
    public void clearStart() {
        System.clearProperty("start.activity");
        System.clearProperty("start.extras");
        System.clearProperty("start.click");
    }

    static void assertOpensSearch(String keyWord, Activity shown) {
        assertEquals(ProductListActivity.class, shown.getClass());
        assertEquals(keyWord, shown.getIntent().getStringExtra("keyWord"));
    }

    @Test
    @Config(qualifiers = "h16000dp") // the guide and medal floors end page 9002
    public void aGuidePageShowsItsProductsPricesAndOpensItsJump() {
        // the guide's products 3001, 3002, 3003 show their prices; a tap on one taps the guide's page
        assertOpensSearch("茶点", BabelActivityTest.start("9002", "text:¥12.90"));
    }

    @Test
    @Config(qualifiers = "h16000dp")
    public void theMedalOpensItsJump() {
        assertOpensSearch("绿茶", BabelActivityTest.start("9002", "text:品茶达人"));
    }

    @Test
    @Config(qualifiers = "h16000dp")
    public void aMedalCouponOpensItsJump() {
        // medal_1 shows the floor's coupons (one: a big card)
        assertOpensSearch("红茶", BabelActivityTest.start("9002", "text:品茶券"));
    }
}
