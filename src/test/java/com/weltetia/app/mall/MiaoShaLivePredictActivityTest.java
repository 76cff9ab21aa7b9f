/*
 * Starts the flash-sale live preview screen for live id 7102 and checks its title, start time,
 * price and a ware's name in the view tree. It then clicks the remind button twice and checks,
 * after each click, which drawable resource the button's image was created from. Start settings
 * travel through system properties, which the @After method clears so no later test inherits them.
 */
package com.weltetia.app.mall;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.view.View;
import android.widget.ImageView;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/** A foreshown flash-sale live's preview shows its goods at both prices; the remind button sets the reminder and then cancels it. */
@RunWith(RobolectricTestRunner.class)
public class MiaoShaLivePredictActivityTest {

    @After
    public void clearStart() {
        System.clearProperty("start.activity");
        System.clearProperty("start.extras");
        System.clearProperty("start.qualifiers");
    }

    @Test
    public void previewShowsItsGoodsAndTogglesTheReminder() {
        System.setProperty("start.activity", ".videolive.view.activity.MiaoShaLivePredictActivity");
        System.setProperty("start.extras", "id=7102");
        System.setProperty("start.qualifiers", "h2400dp");
        new StartApp().start();
        Activity predict = StartApp.SHOWN.peek().get();
        View window = predict.getWindow().getDecorView();
        assertTrue(NewFillOrderActivityTest.hasText(window, "秒杀直播 冬季茶礼"));
        assertTrue(NewFillOrderActivityTest.hasText(window, "12月24日 20:00 开抢"));
        assertTrue(NewFillOrderActivityTest.hasText(window, "¥36.00"));
        assertTrue(NewFillOrderActivityTest.hasText(window, "红茶 200g"));

        ImageView remind = (ImageView) predict.findViewById(R.id.predict_ms_button);
        // Before any click, the button shows the unset-reminder drawable. Robolectric's shadow
        // records the resource id a drawable was created from, and the test reads the button's
        // state that way.
        assertEquals(R.drawable.live_predict_tixingwo, shadowOf(remind.getDrawable()).getCreatedFromResId());
        remind.performClick();
        // The first click must set the reminder: the latest toast carries the yt_toaast string,
        // and the button swaps to the set drawable.
        assertEquals(predict.getString(R.string.yt_toaast), ShadowToast.getTextOfLatestToast());
        assertEquals(R.drawable.live_predict_yitixing, shadowOf(remind.getDrawable()).getCreatedFromResId());
        // A second click cancels the reminder, so the button goes back to the first drawable.
        remind.performClick();
        assertEquals(R.drawable.live_predict_tixingwo, shadowOf(remind.getDrawable()).getCreatedFromResId());
    }
}
