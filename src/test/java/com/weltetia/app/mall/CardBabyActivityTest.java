package com.weltetia.app.mall;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

import com.weltetia.app.mall.personel.info.view.activity.CardBabyActivity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * The baby card: its birthday row opens the date picker, and the picked day is saved on the server and shown back
 * on the reloaded card.
 */
@RunWith(RobolectricTestRunner.class)
public class CardBabyActivityTest {

    @After
    public void clearStart() {
        System.clearProperty("start.activity");
        System.clearProperty("start.click");
    }

    @Test
    public void birthdayIsSaved() {
        System.setProperty("start.activity", CardBabyActivity.class.getName());
        System.setProperty("start.click", "text:生日,id:base_card_dialog_ok");
        new StartApp().start();
        Activity card = StartApp.SHOWN.peek().get();
        assertEquals(CardBabyActivity.class, card.getClass());
        String today = new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault()).format(new Date());
        assertTrue(NewFillOrderActivityTest.hasText(card.getWindow().getDecorView(), today));
    }
}
