package com.weltetia.app.mall;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

import com.weltetia.app.mall.personel.info.view.activity.CardCarActivity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * The car card: its brand row goes through the brand, series, year and model pickers; the chosen model is saved on
 * the server and the pickers close back to the reloaded card. Another car, tapped on the card strip, is made the
 * default one.
 */
@RunWith(RobolectricTestRunner.class)
public class CardCarActivityTest {

    @After
    public void clearStart() {
        System.clearProperty("start.activity");
        System.clearProperty("start.click");
    }

    @Test
    public void pickedModelIsSaved() {
        System.setProperty("start.activity", CardCarActivity.class.getName());
        System.setProperty("start.click", "text:品牌,text:大众,text:速腾,text:2016款,text:1.6L 自动舒适型");
        new StartApp().start();
        Activity card = StartApp.SHOWN.peek().get();
        assertEquals(CardCarActivity.class, card.getClass());
        assertTrue(NewFillOrderActivityTest.hasText(card.getWindow().getDecorView(), "速腾"));
    }

    @Test
    public void tappedCarBecomesTheDefault() {
        System.setProperty("start.activity", CardCarActivity.class.getName());
        System.setProperty("start.click", "text:家用车,text:默认车型");
        new StartApp().start();
        Activity card = StartApp.SHOWN.peek().get();
        // the reloaded card shows the first car again, no longer the default
        assertTrue(NewFillOrderActivityTest.hasText(card.getWindow().getDecorView(), "false"));
    }
}
