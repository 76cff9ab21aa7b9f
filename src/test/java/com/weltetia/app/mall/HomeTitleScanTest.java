/*
 * Starts the app with a preset scan result and a scripted click on the home search button. It then
 * checks that the top shown activity is the web page, and that its urlParamMap carries the scanned
 * link under "to".
 */
package com.weltetia.app.mall;

import static org.junit.Assert.assertEquals;

import android.app.Activity;

import com.weltetia.jdsdk.utils.SerializableContainer;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The home title's scan button opens the scanner (des native_scan), which opens the link that it reads. */
@RunWith(RobolectricTestRunner.class)
public class HomeTitleScanTest {

    /**
     * System properties are JVM-wide, so both keys are cleared after each test; otherwise they
     * would still be set for a later start in the same run.
     */
    @After
    public void clearStart() {
        System.clearProperty("start.click");
        System.clearProperty("scan.code");
    }

    @Test
    public void scannedLinkOpensWebPage() {
        System.setProperty("scan.code", "http://127.0.0.1/item/1001.html");
        System.setProperty("start.click", "id:home_search_button");
        new StartApp().start();
        Activity web = StartApp.SHOWN.peek().get();
        assertEquals(WebActivity.class, web.getClass());
        SerializableContainer params = (SerializableContainer) web.getIntent().getSerializableExtra("urlParamMap");
        assertEquals("http://127.0.0.1/item/1001.html", params.getMap().get("to"));
    }
}
