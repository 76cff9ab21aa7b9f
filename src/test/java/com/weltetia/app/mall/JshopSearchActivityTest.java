/*
 * Starts shop 1501's home (vender 501) with MallServer running, then replays a click script that
 * types 耳机 into the shop's search box and presses search. The screen on top must be the product
 * list, and its product rows must be exactly 蓝牙耳机 B2. The start screen, extras and clicks are
 * system properties set before StartApp.start(), and the @After method clears all three.
 */
package com.weltetia.app.mall;

import static org.junit.Assert.assertEquals;

import com.weltetia.common.sample.jshop.JshopProductListActivity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

import stubserver.MallServer;

/** The shop home's search box opens the shop's search page; its keyword comes back and lists the shop's matching products. */
@RunWith(RobolectricTestRunner.class)
public class JshopSearchActivityTest {

    @After
    public void clearStart() {
        // System properties live for the whole JVM, so each one set below must be cleared here or
        // the next test class would inherit it.
        System.clearProperty("start.activity");
        System.clearProperty("start.extras");
        System.clearProperty("start.click");
    }

    @Test
    public void searchInTheShopListsItsMatches() {
        MallServer.start();
        System.setProperty("start.activity", "com.weltetia.common.sample.jshop.JshopMainShopActivity");
        System.setProperty("start.extras", "brand.json={\"shopId\":\"1501\",\"venderId\":\"501\"}");
        // The clicks run left to right. The middle step, written as id=value, carries the keyword
        // into the box before the search button is pressed.
        System.setProperty("start.click", "id:jshop_main_autoComplete,id:jshop_main_autoComplete=耳机,id:jshop_search_btn");
        new StartApp().start();
        android.app.Activity shown = StartApp.SHOWN.peek().get();
        assertEquals(JshopProductListActivity.class, shown.getClass());
        // names walks the whole view tree, so this equality also shows that no other product row
        // is on the screen.
        assertEquals(List.of("蓝牙耳机 B2"), JshopProductListActivityTest.names(shown.getWindow().getDecorView(), new ArrayList<>()));
    }
}
