/*
 * Signs in with a click script, opens the order list and taps its search icon. On the search
 * screen it first checks that 加载失败 is absent before any query. It then types 绿茶 and runs the
 * search. The result must name the shop of the order holding that ware and must not name the shop
 * of an order without it.
 */
package com.weltetia.app.mall;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.widget.TextView;

import com.weltetia.app.mall.personel.OrderSearchActivity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The order list's search icon opens the order search (no load error before a search), which finds the orders holding a ware of that name. */
@RunWith(RobolectricTestRunner.class)
public class OrderSearchActivityTest {

    @After
    public void clearClicks() {
        System.clearProperty("start.click");
    }

    @Test
    public void searchFindsTheOrderWithThatWare() {
        System.setProperty("start.click", "id:0x4,id:personal_user_info_root_draweeview,id:login_input_name=jd_test,"
                + "id:login_input_password=test123,id:login_comfirm_button,id:personal_home_order_next,"
                + "id:title_new_tip");
        new StartApp().start();
        Activity search = StartApp.SHOWN.peek().get();
        assertEquals(OrderSearchActivity.class, search.getClass());
        assertFalse("no load error before a search", NewFillOrderActivityTest.hasText(search.getWindow().getDecorView(), "加载失败"));
        ((TextView) search.findViewById(R.id.search_text)).setText("绿茶");
        search.findViewById(R.id.btn_search).performClick();
        // Lets the work queued by the search click run before the result texts are checked;
        // without it the list could still be empty.
        StartApp.idle();
        assertTrue(NewFillOrderActivityTest.hasText(search.getWindow().getDecorView(), "茶园旗舰店"));
        assertFalse("an order without it", NewFillOrderActivityTest.hasText(search.getWindow().getDecorView(), "图书自营店"));
    }
}
