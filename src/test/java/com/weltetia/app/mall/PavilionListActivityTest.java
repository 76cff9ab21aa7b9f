/*
 * Starts the stub server and opens the app straight on the cut-price activity named in
 * start.activity, then taps its banner through the click script. One test checks that the
 * theme-street screen lists a topic name and a view count while the retry button is not shown. The
 * other also taps a topic item and checks the urlParamMap extra of the web screen that opens.
 */
package com.weltetia.app.mall;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

import com.weltetia.app.mall.pavilion.PavilionListActivity;
import com.weltetia.jdsdk.utils.SerializableContainer;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import stubserver.MallServer;

/** The cut-price page's banner leads to the theme street, which lists the shop activities as topics; a tap opens the topic's page. */
@RunWith(RobolectricTestRunner.class)
public class PavilionListActivityTest {

    @After
    public void clearStart() {
        System.clearProperty("start.activity");
        System.clearProperty("start.click");
    }

    @Test
    public void cutPriceBannerOpensTheTopics() {
        MallServer.start();
        System.setProperty("start.activity", ".cutevent.KanAKanActivity");
        System.setProperty("start.click", "id:app_kan_a_kan_banner");
        new StartApp().start();
        Activity shown = StartApp.SHOWN.peek().get();
        assertEquals(PavilionListActivity.class, shown.getClass());
        assertTrue(NewFillOrderActivityTest.hasText(shown.getWindow().getDecorView(), "冬日暖茶"));
        assertTrue(NewFillOrderActivityTest.hasText(shown.getWindow().getDecorView(), "356人浏览"));
        assertFalse("the retry button stays in the hidden error tips", shown.findViewById(R.id.loading_error_but).isShown());
    }

    @Test
    public void aTopicOpensItsActivityPage() {
        MallServer.start();
        System.setProperty("start.activity", ".cutevent.KanAKanActivity");
        System.setProperty("start.click", "id:app_kan_a_kan_banner,id:pavilion_horizontal_item");
        new StartApp().start();
        Activity web = StartApp.SHOWN.peek().get();
        assertEquals("WebActivity", web.getClass().getSimpleName());
        SerializableContainer params = (SerializableContainer) web.getIntent().getSerializableExtra("urlParamMap");
        // The expected link is built from the jd.host system property plus /activity/9001, so it
        // matches only when the page builds the address from the same host setting.
        assertEquals("the topic's page on the host setting", "http://" + System.getProperty("jd.host") + "/activity/9001", params.getMap().get("to"));
    }
}
