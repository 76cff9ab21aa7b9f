package com.weltetia.app.mall;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

import com.weltetia.app.mall.pavilion.PavilionListActivity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import stubserver.MallServer;

/** The cut-price page's banner leads to the theme street, which lists the shop activities as topics. */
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
    }
}
