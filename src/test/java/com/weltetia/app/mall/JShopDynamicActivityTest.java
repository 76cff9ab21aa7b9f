package com.weltetia.app.mall;

import static org.junit.Assert.assertTrue;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import stubserver.MallServer;

/** The shop's dynamics page lists the shop's activities with their products; a dynamic's comments open its detail. */
@RunWith(RobolectricTestRunner.class)
public class JShopDynamicActivityTest {

    @After
    public void clearStart() {
        System.clearProperty("start.activity");
        System.clearProperty("start.extras");
        System.clearProperty("start.click");
    }

    @Test
    public void listsTheShopsDynamics() {
        MallServer.start();
        System.setProperty("start.activity", "com.weltetia.common.sample.jshop.JShopDynamicActivity");
        System.setProperty("start.extras", "shopId=1501;venderId=501");
        new StartApp().start();
        assertTrue("the shop's new-arrivals activity", NewFillOrderActivityTest.hasText(
                StartApp.SHOWN.peek().get().getWindow().getDecorView(), "新品上市"));
    }

    @Test
    public void aDynamicOpensItsDetailWithItsProducts() {
        MallServer.start();
        System.setProperty("start.activity", "com.weltetia.common.sample.jshop.JShopDynamicActivity");
        System.setProperty("start.extras", "shopId=1501;venderId=501");
        System.setProperty("start.click", "id:comment_num");
        new StartApp().start();
        android.view.View detail = StartApp.SHOWN.peek().get().findViewById(R.id.jshop_dynamic_detail_container);
        assertTrue("the activity's wares", NewFillOrderActivityTest.hasText(detail, "智能手机 X1 64G 黑色"));
    }
}
