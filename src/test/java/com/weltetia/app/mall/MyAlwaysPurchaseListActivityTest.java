package com.weltetia.app.mall;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

import com.weltetia.app.mall.personel.MyAlwaysPurchaseListActivity;
import com.weltetia.common.helper.PDHelper;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * The always-purchase screen (built, opened by name: nothing in the app opens it) lists the wares of the orders
 * waiting for delivery or done, from the stand-in server's purchaseWareList; a tapped ware opens its product page.
 */
@RunWith(RobolectricTestRunner.class)
public class MyAlwaysPurchaseListActivityTest {

    @After
    public void clearStart() {
        System.clearProperty("start.activity");
        System.clearProperty("start.click");
    }

    @Test
    public void listsTheWaresBoughtBefore() {
        System.setProperty("start.activity", ".personel.MyAlwaysPurchaseListActivity");
        new StartApp().start();
        Activity shown = (Activity) StartApp.SHOWN.peek().get();
        assertEquals(MyAlwaysPurchaseListActivity.class, shown.getClass());
        for (String ware : new String[] {"长篇小说 山河", "绿茶 250g", "蓝牙耳机 B2"}) {
            assertTrue(ware + " is listed", NewFillOrderActivityTest.hasText(shown.getWindow().getDecorView(), ware));
        }
    }

    @Test
    public void aTappedWareOpensItsProductPage() {
        System.setProperty("start.activity", ".personel.MyAlwaysPurchaseListActivity");
        System.setProperty("start.click", "text:绿茶 250g");
        new StartApp().start();
        Activity shown = (Activity) StartApp.SHOWN.peek().get();
        assertEquals(PDHelper.getPDClassName(), shown.getClass().getName());
        assertEquals("3001", String.valueOf(shown.getIntent().getExtras().get("id")));
    }
}
