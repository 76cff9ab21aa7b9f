/*
 * Starts JShopDynamicSetActivity directly through StartApp, with a title and a single activity id
 * as extras. It then checks on the window's decor view that only that dynamic and its shop's name
 * appear. @After clears the start properties so later tests in the same JVM start their own
 * screen.
 */
package com.weltetia.app.mall;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.View;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import stubserver.MallServer;

/** A dynamics collection lists the dynamics of its activityIds, each with its shop. */
@RunWith(RobolectricTestRunner.class)
public class JShopDynamicSetActivityTest {

    @After
    public void clearStart() {
        System.clearProperty("start.activity");
        System.clearProperty("start.extras");
    }

    @Test
    public void listsTheCollectionsDynamics() {
        MallServer.start();
        System.setProperty("start.activity", "com.weltetia.common.sample.jshop.JShopDynamicSetActivity");
        // activityIds holds only 9002, which is why 新品上市, a dynamic of another id, must not show.
        System.setProperty("start.extras", "title=合集;activityIds=9002");
        new StartApp().start();
        // Runs the posted main-looper work so that the loaded list is in the views before they are
        // searched.
        ShadowLooper.idleMainLooper();
        View root = StartApp.SHOWN.peek().get().getWindow().getDecorView();
        assertTrue("the collection's dynamic", NewFillOrderActivityTest.hasText(root, "冬日暖茶"));
        assertTrue("its shop", NewFillOrderActivityTest.hasText(root, "茶园旗舰店"));
        assertFalse("no other dynamic", NewFillOrderActivityTest.hasText(root, "新品上市"));
    }
}
