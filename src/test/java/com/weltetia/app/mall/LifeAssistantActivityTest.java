package com.weltetia.app.mall;

import static org.junit.Assert.assertEquals;

import android.app.Activity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The life assistant (des lifetravel) lists the server's life services; a service opens its page on the web page. */
@RunWith(RobolectricTestRunner.class)
public class LifeAssistantActivityTest {

    @After
    public void clearStart() {
        System.clearProperty("start.uri");
        System.clearProperty("start.click");
    }

    @Test
    public void serviceOpensItsWebPage() {
        System.setProperty("start.uri", "openapp.jdmobile://virtual?params=%7B%22des%22%3A%22lifetravel%22%7D");
        System.setProperty("start.click", "text:酒店");
        new StartApp().start();
        Activity web = StartApp.SHOWN.peek().get();
        assertEquals("WebActivity", web.getClass().getSimpleName());
        assertEquals("http://localhost/life/hotel", web.getIntent().getStringExtra("url"));
    }
}
