package com.weltetia.app.mall;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import stubserver.MallServer;

/** A cart line's gift pool: the line's 修改 opens GiftPoolActivity, and the gift chosen there then shows on the line. */
@RunWith(RobolectricTestRunner.class)
public class GiftPoolActivityTest {

    @Test
    public void theChosenGiftShowsOnTheCartLine() {
        // 算法导读 (inventory 503's second product) comes with one gift of its pool: 2002, or 3003 once chosen
        Activity cart = fromInventory("503", "id:inventory_detail_cart2,id:inventory_cart_click,"
                + "id:cart_must_gift_modify,id:gift_pool_item_check#2,id:gift_pool_modify_gift");
        assertTrue(ShoppingCartNewActivityTest.shows(cart, "苏打饼干 400g"));
        assertFalse(ShoppingCartNewActivityTest.shows(cart, "Java 编程入门"));
    }

    /** Inventory id's page with an empty cart, then the clicks; answers the screen on top. */
    static Activity fromInventory(String id, String clicks) {
        MallServer.start();
        MallServer.data().cart().clear();
        System.setProperty("start.activity", ".inventory.view.activity.InventoryDetailActivity");
        System.setProperty("start.extras", "id=" + id);
        System.setProperty("start.click", clicks);
        try {
            new StartApp().start();
        } finally {
            System.clearProperty("start.activity");
            System.clearProperty("start.extras");
            System.clearProperty("start.click");
        }
        return StartApp.SHOWN.peek().get();
    }
}
