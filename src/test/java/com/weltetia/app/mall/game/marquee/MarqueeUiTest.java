/*
 * Builds MarqueeUi in a plain activity with a one-level MarqueeConfig and a controller that
 * records its calls. It adds ten icon views and plays a round on the main looper's clock:
 * countdown, spin, stop, a tap on the stop position, the result text, then the share button. A
 * second test checks MarqueeConfig's position arithmetic on a ring of ten places in two rows of
 * five.
 */
package com.weltetia.app.mall.game.marquee;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.graphics.Bitmap;
import android.os.Looper;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.weltetia.app.mall.R;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The marquee game (built, not routed): a round runs its steps and the found icon is shared. */
@RunWith(RobolectricTestRunner.class)
public class MarqueeUiTest {

    @Test
    public void aRoundRunsItsStepsAndTheFoundIconIsShared() throws Exception {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        Bitmap face = Bitmap.createBitmap(4, 4, Bitmap.Config.ARGB_8888);
        MarqueeConfig config = new MarqueeConfig();
        // A single level, which setLevel(0) selects below.
        config.levelTypes = new int[] {1};
        // The %s is filled with the prize that onSuccess passes to revealStopIcon, giving the text
        // asserted after the tap.
        config.resultTexts = new String[] {"找到了，得%s"};
        // One bitmap array serves as the stop, wrong and cover images.
        config.stopIconBitmaps = config.wrongIconBitmaps = config.coverIconBitmaps = new Bitmap[] {face};
        List<String> calls = new ArrayList<>();
        MarqueeUi ui = new MarqueeUi(activity);
        activity.setContentView(ui);
        ui.setup(config, new MarqueeController() {
            public void start() { calls.add("start"); }
            // Revealing the stop icon inside onSuccess is what sets the result text checked later.
            public void onSuccess() { calls.add("success"); ui.revealStopIcon("5元"); }
            public void share() { calls.add("share"); }
            public void trackEvent(String eventId, String param) { calls.add(eventId); }
        }, 60, 200);
        // Ten icons tagged 0 to 9 fill the ten places of the ring.
        Bitmap[] heads = new Bitmap[10];
        for (int i = 0; i < 10; i++) {
            MarqueeIconImageView icon = new MarqueeIconImageView(activity);
            icon.setTag(String.valueOf(i));
            ui.addIconView(icon);
            heads[i] = face;
        }
        ui.setIconBitmaps(heads);
        ui.setLevel(0);
        ui.start();
        // Seven seconds of looper time let the countdown finish and hide itself; the next fifteen
        // let the spin come to rest.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(7));
        assertEquals("the countdown has run", View.GONE, ui.countdownView.getVisibility());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(15));
        assertTrue("the icons can be tapped once they stop", ui.canSelectIcon);

        // stopPosition is private; reflection reads where the spin stopped so the tap hits that
        // icon.
        java.lang.reflect.Field stop = MarqueeUi.class.getDeclaredField("stopPosition");
        stop.setAccessible(true);
        ui.iconViews.get(stop.getInt(ui)).performClick();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertEquals("找到了，得5元", ((TextView) ui.findViewById(R.id.marquee_result)).getText().toString());
        Button button = ui.findViewById(R.id.marquee_continue);
        assertEquals(activity.getText(R.string.home_icon_game_flaunt), button.getText());
        Thread.sleep(800);
        button.performClick();
        // The exact list shows that the controller's start was never called during the round and
        // that only GameShareResult was tracked, after share.
        assertEquals(List.of("success", "share", "GameShareResult"), calls);
    }

    @Test
    public void iconsGoRoundTheTwoRowsAndBack() {
        MarqueeConfig config = new MarqueeConfig();
        // Clockwise the ring runs 0,1,2,3,4 along the top and then 9,8,7,6,5 along the bottom, so
        // one step from 4 lands on 9.
        assertEquals("4 goes on to 9 below it", 9, config.getStopPosition(4, 1, 1, false));
        // From 3, two places reach 9 and two more reach 7.
        assertEquals("two steps of two places", 7, config.getStopPosition(3, 2, 2, false));
        // Negative steps go back and wrap: 1 to 0 to 5.
        assertEquals("steps back", 5, config.getStopPosition(1, -2, 1, false));
        assertEquals("anticlockwise", 5, config.getStopPosition(0, 1, 1, true));
        // Offsets are {dx, dy} in cells: leaving 4 goes down to 9, and leaving 7 on the bottom row
        // goes left to 6.
        assertArrayEquals("down one row", new int[] {0, 1}, config.getIconOffset(4, 1, false));
        assertArrayEquals("left along the bottom", new int[] {-1, 0}, config.getIconOffset(7, 1, false));
    }
}
