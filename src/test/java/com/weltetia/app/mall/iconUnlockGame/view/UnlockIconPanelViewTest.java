/*
 * Checks the unlock-icon panel's touch handling: a stroke through the example cells unlocks and a
 * shorter one fails, and a one-row grid ignores a touch. The play helper shows the example, waits
 * until the panel enables input, then drives down, move and up events through onTouchEvent. The
 * test listener records each outcome in order, so the results list shows which attempt gave which
 * result.
 */
package com.weltetia.app.mall.iconUnlockGame.view;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.graphics.Bitmap;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.widget.FrameLayout;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The unlock-icon panel (built, not routed): the example is shown, then the player's path unlocks. */
@RunWith(RobolectricTestRunner.class)
public class UnlockIconPanelViewTest {

    @Test
    public void drawingTheExamplesPathUnlocksAndAnotherFails() throws Exception {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        FrameLayout frame = new FrameLayout(activity);
        UnlockIconPanelView panel = new UnlockIconPanelView(activity);
        // The panel's 750 by 300 layout size matches the size passed to setSize below, so touch
        // coordinates and cells use the same space.
        frame.addView(panel, 750, 300);
        activity.setContentView(frame);
        // One small blank bitmap serves as all three icons; only the touch path matters here.
        Bitmap icon = Bitmap.createBitmap(4, 4, Bitmap.Config.ARGB_8888);
        panel.setIconBitmaps(icon, icon, icon);
        panel.setSize(750, 300);
        List<String> results = new ArrayList<>();
        panel.setUserTouchListener(new UserTouchListener() {
            public boolean isGamePlaying() { return true; }
            public void onUnlockSuccess() { results.add("unlocked"); }
            public void onUnlockFail() { results.add("failed"); }
        });
        // A two-row grid with a three-cell example whose coordinates the play helper reuses for
        // its touches.
        panel.resetGridWithExample(2, Arrays.asList(new IconCell(0, 0, 0, 0, 0),
                new IconCell(0, 0, 0, 1, 1), new IconCell(0, 0, 1, 1, 6)));

        // The first attempt follows all three example cells and should unlock; the second stops
        // after two and should fail.
        play(panel, 0, 1, 2);
        play(panel, 0, 1);
        assertEquals(List.of("unlocked", "failed"), results);
    }

    /** Waits for the example to be shown and hidden, then draws through the given example cells. */
    private static void play(UnlockIconPanelView panel, int... path) throws InterruptedException {
        panel.playExample();
        // Each round sleeps 100 ms of real time and advances the looper 100 ms, stopping once
        // input is enabled or after 100 rounds (about ten seconds).
        for (int i = 0; i < 100 && !panel.inputEnabled; i++) {
            Thread.sleep(100);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        }
        for (int i = 0; i < path.length; i++) {
            IconCell cell = panel.exampleCells.get(path[i]);
            // The first cell gets the press and each later cell a move, which makes one continuous
            // stroke.
            touch(panel, i == 0 ? MotionEvent.ACTION_DOWN : MotionEvent.ACTION_MOVE, cell.x, cell.y);
        }
        // Lifting ends the stroke and lets the panel judge the path.
        touch(panel, MotionEvent.ACTION_UP, 0, 0);
    }

    private static void touch(UnlockIconPanelView panel, int action, float x, float y) {
        // Down time and event time are the same instant; the panel is fed the event directly, with
        // no dispatch through the view tree.
        long now = SystemClock.uptimeMillis();
        panel.onTouchEvent(MotionEvent.obtain(now, now, action, x, y, 0));
    }

    /** A one-row grid has no cells, so a touch on it finds none instead of failing. */
    @Test
    public void touchOnAOneRowGridFindsNoCell() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        FrameLayout frame = new FrameLayout(activity);
        UnlockIconPanelView panel = new UnlockIconPanelView(activity);
        frame.addView(panel, 750, 300);
        panel.setSize(750, 300);
        // A one-row grid, which per the test's comment has no cells.
        panel.resetGrid(1);
        // Input is switched on directly, skipping the example that would normally enable it.
        panel.inputEnabled = true;
        // No assertion follows: the test passes as long as this touch throws nothing.
        touch(panel, MotionEvent.ACTION_DOWN, 100, 100);
    }
}
