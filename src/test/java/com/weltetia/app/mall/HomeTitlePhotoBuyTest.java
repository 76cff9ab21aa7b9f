package com.weltetia.app.mall;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import stubserver.MallServer;

/** The icon beside the home search box is photo buy when the server's search-box words say so, and opens the scanner in picture mode. */
@RunWith(RobolectricTestRunner.class)
public class HomeTitlePhotoBuyTest {

    @After
    public void clearStart() {
        System.clearProperty("start.click");
        MallServer.data().searchBox().put("iconType", "2");
    }

    @Test
    public void photoBuyIconOpensScannerInPictureMode() {
        MallServer.start();
        MallServer.data().searchBox().put("iconType", "1");
        System.setProperty("start.click", "wait:1000,id:search_voice");
        new StartApp().start();
        Activity scanner = StartApp.SHOWN.peek().get();
        assertEquals("com.jd.lib.scan.CaptureActivity", scanner.getClass().getName());
        assertTrue(NewFillOrderActivityTest.hasText(scanner.getWindow().getDecorView(), "拍照购"));
    }
}
