package com.weltetia.app.mall;

import static org.junit.Assert.assertTrue;

import android.app.Activity;

import com.weltetia.app.mall.select.RecommendActivity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import stubserver.MallServer;

/** The recommended-articles page shows the server's articles as rows. */
@RunWith(RobolectricTestRunner.class)
public class RecommendActivityTest {

    @After
    public void clearStart() {
        System.clearProperty("start.activity");
    }

    @Test
    public void showsArticleRows() {
        MallServer.start();
        System.setProperty("start.activity", RecommendActivity.class.getName());
        new StartApp().start();
        Activity shown = StartApp.SHOWN.peek().get();
        assertTrue(NewFillOrderActivityTest.hasText(shown.getWindow().getDecorView(), "新手机上手体验"));
    }
}
