package com.weltetia.app.mall;

import static org.junit.Assert.assertEquals;

import com.weltetia.app.mall.cutevent.CuttingActivity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import stubserver.MallServer;

/** A product of the cut-price list that is still to cut opens the cutting screen once signed in. */
@RunWith(RobolectricTestRunner.class)
public class CuttingActivityTest {

    @After
    public void clearStart() {
        System.clearProperty("start.activity");
        System.clearProperty("start.click");
    }

    @Test
    public void productToCutOpensTheCuttingScreenAfterSignIn() {
        MallServer.start();
        System.setProperty("start.activity", ".cutevent.KanAKanActivity");
        System.setProperty("start.click", "id:app_kan_a_kan_sale_ms_button,id:login_input_name=jd_test,"
                + "id:login_input_password=test123,id:login_comfirm_button,id:app_kan_a_kan_sale_ms_button");
        new StartApp().start();
        assertEquals(CuttingActivity.class, StartApp.SHOWN.peek().get().getClass());
    }
}
