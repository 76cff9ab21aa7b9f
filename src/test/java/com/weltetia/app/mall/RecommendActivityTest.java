/*
 * Starts the recommended-articles screen with the stub server running. One test checks that an
 * article title appears; the other taps that title and checks that the web screen opened carries
 * the article's address under the to key of its urlParamMap.
 */
package com.weltetia.app.mall;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

import com.weltetia.app.mall.select.RecommendActivity;
import com.weltetia.jdsdk.utils.SerializableContainer;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import stubserver.MallServer;

/** The recommended-articles page shows the server's articles as rows; a tap opens the article's page. */
@RunWith(RobolectricTestRunner.class)
public class RecommendActivityTest {

    @After
    public void clearStart() {
        System.clearProperty("start.activity");
        System.clearProperty("start.click");
    }

    @Test
    public void showsArticleRows() {
        MallServer.start();
        System.setProperty("start.activity", RecommendActivity.class.getName());
        new StartApp().start();
        Activity shown = StartApp.SHOWN.peek().get();
        assertTrue(NewFillOrderActivityTest.hasText(shown.getWindow().getDecorView(), "新手机上手体验"));
    }

    @Test
    public void aTapOpensTheArticle() {
        MallServer.start();
        System.setProperty("start.activity", RecommendActivity.class.getName());
        System.setProperty("start.click", "text:新手机上手体验");
        new StartApp().start();
        Activity web = StartApp.SHOWN.peek().get();
        assertEquals("WebActivity", web.getClass().getSimpleName());
        // The web screen gets its target inside a SerializableContainer map under urlParamMap, not
        // as a plain string extra.
        SerializableContainer params = (SerializableContainer) web.getIntent().getSerializableExtra("urlParamMap");
        // The expected address is built from the jd.host property at run time rather than fixed,
        // so it follows the host and port in use.
        assertEquals("http://" + System.getProperty("jd.host") + "/article/501", params.getMap().get("to"));
    }
}
