package com.weltetia.app.mall;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;

import com.alibaba.fastjson.JSONArray;
import com.weltetia.app.mall.miaosha.activity.MiaoShaActivity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import stubserver.MallServer;

/** The empty cart offers the flash sale; it opens on the running slot with that slot's products; its title icon pops up the categories. */
@RunWith(RobolectricTestRunner.class)
public class MiaoShaActivityTest {

    @After
    public void clearClicks() {
        System.clearProperty("start.click");
    }

    @Test
    public void emptyCartOpensTheFlashSaleWithItsProducts() {
        MallServer.start();
        MallServer.data().cart().clear();
        System.setProperty("start.click", "id:0x3,id:cart_empty_model_left,id:id_title_miaosha_category_iv");
        new StartApp().start();
        Activity shown = StartApp.SHOWN.peek().get();
        assertEquals(MiaoShaActivity.class, shown.getClass());
        // the slot's products change with the hour: any product of the data set shown is one of the slot
        View screen = shown.getWindow().getDecorView();
        JSONArray products = MallServer.data().products();
        boolean listed = false;
        for (int i = 0; i < products.size() && !listed; i++) {
            listed = NewFillOrderActivityTest.hasText(screen, products.getJSONObject(i).getString("wname"));
        }
        assertTrue("a product of the slot is listed", listed);
        assertTrue("the retry button stays in the hidden error view",
                !NewFillOrderActivityTest.hasText(screen, "loading error but"));
        assertTrue("the title icon's pop-up lists the server's categories",
                NewFillOrderActivityTest.hasText(StartApp.shownPopup().getContentView(), "食品饮料"));
    }
}
