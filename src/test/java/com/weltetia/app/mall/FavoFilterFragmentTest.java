/*
 * Drives the app through sign-in into the followed-products page, filters it by one category in
 * the filter panel, and checks which products remain on the page left in front.
 */
package com.weltetia.app.mall;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;

import com.weltetia.app.mall.personel.favourites.newfavourites.FavoListFragmentActivity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * The favourites' 筛选 panel lists the followed products' categories (favoriteCatagoryList); choosing one and
 * confirming leaves only the followed products of that category.
 */
@RunWith(RobolectricTestRunner.class)
public class FavoFilterFragmentTest {

    /**
     * System properties last for the whole JVM, so the click steps and screen qualifier are
     * cleared after each test, lest the next StartApp run replay them.
     */
    @After
    public void clearClicks() {
        System.clearProperty("start.click");
        System.clearProperty("start.qualifiers");
    }

    @Test
    public void aCategoryLeavesItsProducts() {
        // The category is picked by its shown label, 耳机 with its count of one product; the filter
        // is then confirmed and the page given time to reload.
        System.setProperty("start.click", "id:0x4,id:personal_user_info_root_draweeview,id:login_input_name=jd_test,"
                + "id:login_input_password=test123,id:login_comfirm_button,text:商品关注,wait:2000,id:tab_filter,wait:1000,"
                + "text:耳机 (1),id:filter_confirm,wait:2000");
        System.setProperty("start.qualifiers", "h2400dp");
        new StartApp().start();
        Activity shown = StartApp.SHOWN.peek().get();
        assertEquals(FavoListFragmentActivity.class, shown.getClass());
        View screen = shown.getWindow().getDecorView();
        // The earphone must survive the filter and the phone, of another category, must be gone.
        assertTrue(NewFillOrderActivityTest.hasText(screen, "蓝牙耳机 B2"));
        assertFalse(NewFillOrderActivityTest.hasText(screen, "智能手机 X1 64G 黑色"));
    }
}
