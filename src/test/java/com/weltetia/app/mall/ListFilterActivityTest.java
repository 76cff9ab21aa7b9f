/*
 * Builds the flight filter screen with Robolectric's ActivityController, taps time-slot buttons
 * and the reset or confirm buttons, then reads the saved result from the FilterParams singleton.
 * The controller field links open() to the @After close(), which takes the screen through pause,
 * stop and destroy so its static selection counts start fresh in the next test. The listener is
 * registered before the screen is built.
 */
package com.weltetia.app.mall;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.weltetia.common.jdtravel.ListFilterActivity;
import com.weltetia.common.jdtravel.model.FilterParams;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;

/** The flight list's filter screen saves the picked departure times as bits and tells its listener. */
@RunWith(RobolectricTestRunner.class)
public class ListFilterActivityTest {
    /**
     * Set by open(). Every test must call open() before it ends, because close() uses this field
     * without a check.
     */
    private ActivityController<ListFilterActivity> controller;

    /** The screen's selection counts are static: closing it clears them, as in the app. */
    @After
    public void close() {
        controller.pause().stop().destroy();
    }

    private ListFilterActivity open() {
        controller = Robolectric.buildActivity(ListFilterActivity.class).setup();
        return controller.get();
    }

    @Test
    public void confirmingSavesThePickedTimesAndTellsTheListener() {
        boolean[] told = new boolean[1];
        // The lambda flips a one-slot array because a lambda can only capture effectively final
        // locals.
        ListFilterActivity.setFilterListener(() -> told[0] = true);
        ListFilterActivity filter = open();
        filter.findViewById(R.id.filter_morning).performClick();
        filter.findViewById(R.id.filter_night).performClick();
        filter.findViewById(R.id.filter_ok).performClick();
        // Morning is bit 0x1 and night is 0x8, so the saved value is 9. The other two slots hold
        // the remaining bits 0x2 and 0x4, as the all-four total of 15 below shows.
        assertEquals(0x1 | 0x8, FilterParams.getInstance().getTimeValue());
        // No style button is tapped, so 7 is the style value the screen starts with.
        assertEquals(7, FilterParams.getInstance().getStyleValue());
        assertTrue(told[0]);
        assertTrue(filter.isFinishing());
    }

    @Test
    public void pickingEveryTimeFallsBackToAny() {
        ListFilterActivity filter = open();
        // Reset first, so the four taps start from no slot picked.
        filter.findViewById(R.id.filter_reset).performClick();
        for (int id : new int[] {R.id.filter_morning, R.id.filter_afternoon, R.id.filter_evening, R.id.filter_night}) {
            filter.findViewById(id).performClick();
        }
        // Runs the main-looper tasks due within 300 ms, so any posted switch of the selection
        // happens before the checks.
        ShadowLooper.idleMainLooper(300, java.util.concurrent.TimeUnit.MILLISECONDS);
        assertTrue(filter.findViewById(R.id.filter_any_time).isSelected());
        assertTrue(!filter.findViewById(R.id.filter_morning).isSelected());
        filter.findViewById(R.id.filter_ok).performClick();
        // Picking all four slots falls back to any time, saved as 1|2|4|8 = 15.
        assertEquals(15, FilterParams.getInstance().getTimeValue());
    }
}
