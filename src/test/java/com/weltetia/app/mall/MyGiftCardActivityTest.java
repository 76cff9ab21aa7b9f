/*
 * Runs the app through the click script in the start.click property, with the qualifiers in
 * start.qualifiers, then checks that the top shown activity is exactly MyGiftCardActivity and that
 * its view tree shows both texts the assertions label. The After method clears both properties so
 * a later test in the same JVM does not find them still set.
 */
package com.weltetia.app.mall;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

import com.weltetia.app.mall.personel.myGiftCardMvp.view.activity.MyGiftCardActivity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * The personal tab's wallet opens the gift cards, which lists the user's card; binding a second card by its key
 * brings the list back with both.
 */
@RunWith(RobolectricTestRunner.class)
public class MyGiftCardActivityTest {

    /**
     * System properties are JVM-wide, so without this the script would still be set for any later
     * test class that calls StartApp.start.
     */
    @After
    public void clearClicks() {
        System.clearProperty("start.click");
        System.clearProperty("start.qualifiers");
    }

    @Test
    public void giftCardsListAndBindACard() {
        System.setProperty("start.click", "id:0x4,id:personal_user_info_root_draweeview,id:login_input_name=jd_test,"
                + "id:login_input_password=test123,id:login_comfirm_button,id:personal_home_wallet_2,id:bind_button,"
                + "id:my_giftcard_bind_edit=ABCD1234EFGH5678,id:my_giftcard_ecard_bind_button,id:jd_dialog_pos_button");
        System.setProperty("start.qualifiers", "h2400dp");
        new StartApp().start();
        Activity list = StartApp.SHOWN.peek().get();
        // Compares classes for equality rather than using instanceof, so a subclass of
        // MyGiftCardActivity on top would fail too.
        assertEquals(MyGiftCardActivity.class, list.getClass());
        assertTrue("the card held before", NewFillOrderActivityTest.hasText(list.getWindow().getDecorView(), "58"));
        assertTrue("the card just bound", NewFillOrderActivityTest.hasText(list.getWindow().getDecorView(), "50"));
    }
}
