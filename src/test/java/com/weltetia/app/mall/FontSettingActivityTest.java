package com.weltetia.app.mall;

import static org.junit.Assert.assertTrue;

import android.app.Activity;

import com.weltetia.app.mall.font.FontSettingActivity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import stubserver.MallServer;

/** The font page lists the server's fonts under the system font. */
@RunWith(RobolectricTestRunner.class)
public class FontSettingActivityTest {

    @After
    public void clearStart() {
        System.clearProperty("start.activity");
    }

    @Test
    public void listsTheServersFonts() {
        MallServer.start();
        System.setProperty("start.activity", FontSettingActivity.class.getName());
        new StartApp().start();
        Activity shown = StartApp.SHOWN.peek().get();
        assertTrue(NewFillOrderActivityTest.hasText(shown.getWindow().getDecorView(), "使用中"));
        assertTrue(NewFillOrderActivityTest.hasText(shown.getWindow().getDecorView(), "楷体"));
    }
}
