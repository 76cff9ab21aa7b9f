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
 * The personal tab's 商品关注 opens the favourites, which list the user's followed products from the stand-in
 * server; a row's 取消关注 takes that product off the list.
 */
@RunWith(RobolectricTestRunner.class)
public class FavoListFragmentActivityTest {
    @After
    public void clearClicks() {
        System.clearProperty("start.click");
        System.clearProperty("start.qualifiers");
    }

    @Test
    public void listsTheFollowedProductsAndCancelsThem() {
        System.setProperty("start.click", "id:0x4,id:personal_user_info_root_draweeview,id:login_input_name=jd_test,"
                + "id:login_input_password=test123,id:login_comfirm_button,text:商品关注,wait:2000");
        System.setProperty("start.qualifiers", "h2400dp");
        new StartApp().start();
        Activity shown = StartApp.SHOWN.peek().get();
        assertEquals(FavoListFragmentActivity.class, shown.getClass());
        View screen = shown.getWindow().getDecorView();
        assertTrue(NewFillOrderActivityTest.hasText(screen, "蓝牙耳机 B2"));
        assertTrue(NewFillOrderActivityTest.hasText(screen, "智能手机 X1 64G 黑色"));

        StartApp.find(screen, "text:取消关注").performClick();
        StartApp.idle();
        assertFalse("the first row, cancelled", NewFillOrderActivityTest.hasText(screen, "蓝牙耳机 B2"));
        assertTrue(NewFillOrderActivityTest.hasText(screen, "智能手机 X1 64G 黑色"));

        // the last one gone, the list loads again and shows its empty page (with recommendations under it)
        StartApp.find(screen, "text:取消关注").performClick();
        StartApp.idle();
        StartApp.idle();
        assertTrue(NewFillOrderActivityTest.hasText(screen, "您未关注任何商品"));
    }
}
