/*
 * Starts the live-list activities directly, without the sign-in steps, and checks that expected
 * live titles and a price appear anywhere in their windows.
 */
package com.weltetia.app.mall;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;

import com.weltetia.app.mall.videolive.view.activity.FaxianLiveListActivity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The live list shows the first tab's lives; tapping the second tab loads that tab's lives. */
@RunWith(RobolectricTestRunner.class)
public class FaxianLiveListActivityTest {

    @After
    public void clearClicks() {
        // Both properties are cleared here because the second test sets only start.activity and
        // would otherwise also replay the tab tap.
        System.clearProperty("start.activity");
        System.clearProperty("start.click");
    }

    @Test
    public void secondTabListsItsOwnLives() {
        System.setProperty("start.activity", ".videolive.view.activity.FaxianLiveListActivity");
        // After tapping the 数码 tab, both titles must be found in the window.
        System.setProperty("start.click", "text:数码");
        new StartApp().start();
        Activity list = StartApp.SHOWN.peek().get();
        assertEquals(FaxianLiveListActivity.class, list.getClass());
        View window = list.getWindow().getDecorView();
        assertTrue(NewFillOrderActivityTest.hasText(window, "新品手机现场开箱"));
        assertTrue(NewFillOrderActivityTest.hasText(window, "蓝牙耳机横评"));
    }

    @Test
    public void flashSaleLivesShowTheirProductsAtTheLivePrice() {
        System.setProperty("start.activity", ".videolive.view.activity.MiaoshaLiveListActivity");
        new StartApp().start();
        View window = StartApp.SHOWN.peek().get().getWindow().getDecorView();
        assertTrue(NewFillOrderActivityTest.hasText(window, "秒杀直播 数码专场"));
        // The price must appear in exactly this two-decimal form with the yuan sign.
        assertTrue(NewFillOrderActivityTest.hasText(window, "¥1799.10"));
    }
}
