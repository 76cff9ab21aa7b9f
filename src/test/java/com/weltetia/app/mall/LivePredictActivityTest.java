/*
 * Starts the live preview screen for live 7002 on a 2400dp-high screen. It checks that the live's
 * title and a product are shown while the player view stays invisible. It then taps the reminder
 * button and checks both the toast and the button's new drawable. The start screen, extras and
 * resource qualifiers are system properties that the @After method clears.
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

/** The older live preview shows a foreshown live without a video by its picture, its goods, and sets the reminder. */
@RunWith(RobolectricTestRunner.class)
public class LivePredictActivityTest {

    @After
    public void clearStart() {
        System.clearProperty("start.activity");
        System.clearProperty("start.extras");
        System.clearProperty("start.qualifiers");
    }

    @Test
    public void previewShowsTheLiveAndSetsTheReminder() {
        System.setProperty("start.activity", ".videolive.view.activity.LivePredictActivity");
        System.setProperty("start.extras", "id=7002");
        // The h2400dp qualifier sets a 2400dp screen height, so views lower on the page are laid
        // out too.
        System.setProperty("start.qualifiers", "h2400dp");
        new StartApp().start();
        Activity predict = StartApp.SHOWN.peek().get();
        View window = predict.getWindow().getDecorView();
        assertTrue(NewFillOrderActivityTest.hasText(window, "冬日茶会"));
        assertEquals(View.INVISIBLE, predict.findViewById(R.id.predict_player).getVisibility());
        assertTrue(NewFillOrderActivityTest.hasText(window, "红茶 200g"));

        ImageView remind = (ImageView) predict.findViewById(R.id.predict_faxian_button);
        remind.performClick();
        assertEquals("设置提醒成功", ShadowToast.getTextOfLatestToast());
        // shadowOf on the drawable reports the resource it was made from, which shows the icon
        // switched to its reminded state.
        assertEquals(R.drawable.live_predict_yitixing, shadowOf(remind.getDrawable()).getCreatedFromResId());
    }
}
