/*
 * Opens the banner page directly through StartApp's start.activity and start.extras properties
 * with id 9001. It checks that the page shows 新品上市 and the name of product 1001 from the stub
 * server's data set.
 */
package com.weltetia.app.mall;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

import com.weltetia.app.mall.miaosha.activity.MiaoShaBannerInnerActivity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import stubserver.MallServer;

/** A banner page (a shop activity) shows the activity's name and its goods. */
@RunWith(RobolectricTestRunner.class)
public class MiaoShaBannerInnerActivityTest {

    /**
     * Both properties are JVM-wide, so they are cleared to keep later tests on their usual start
     * screen.
     */
    @After
    public void clearStart() {
        System.clearProperty("start.activity");
        System.clearProperty("start.extras");
    }

    @Test
    public void bannerPageListsTheActivitysGoods() {
        MallServer.start();
        System.setProperty("start.activity", ".miaosha.activity.MiaoShaBannerInnerActivity");
        System.setProperty("start.extras", "id=9001");
        new StartApp().start();
        Activity shown = StartApp.SHOWN.peek().get();
        assertEquals(MiaoShaBannerInnerActivity.class, shown.getClass());
        assertTrue(NewFillOrderActivityTest.hasText(shown.getWindow().getDecorView(), "新品上市"));
        assertTrue(NewFillOrderActivityTest.hasText(shown.getWindow().getDecorView(), MallServer.data().product("1001").getString("wname")));
    }
}
