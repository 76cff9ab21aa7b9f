/*
 * Builds HistoryCalendarActivity, gathers every TextView in its day grid and treats cells tagged
 * with a Long timestamp as days. No day may be later than now, and clicking yesterday's cell must
 * finish the screen with RESULT_OK and yesterday's date in the pickedDate extra.
 */
package com.weltetia.app.mall;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.weltetia.common.jdtravel.calendar.HistoryCalendarActivity;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The history calendar shows the half year up to today; a picked day comes back as the screen's result. */
@RunWith(RobolectricTestRunner.class)
public class HistoryCalendarActivityTest {

    @Test
    public void pickingAPastDayReturnsItAndLaterDaysCannotBePicked() {
        HistoryCalendarActivity activity = Robolectric.buildActivity(HistoryCalendarActivity.class).setup().get();
        List<TextView> cells = new ArrayList<>();
        collect(activity.findViewById(com.weltetia.app.mall.R.id.layout_container), cells);
        Calendar today = Calendar.getInstance();
        TextView yesterday = null;
        for (TextView cell : cells) {
            // Only cells tagged with a Long are days; other text views such as labels are skipped.
            if (cell.getTag() instanceof Long) {
                Calendar day = Calendar.getInstance();
                day.setTimeInMillis((Long) cell.getTag());
                assertTrue("a day after today can be picked", !day.after(today));
                Calendar before = (Calendar) today.clone();
                before.add(Calendar.DATE, -1);
                // Compares only the day of the year, which stays right across a new year: on 1
                // January, add(DATE, -1) gives 31 December of the year before, day 365 or 366, and
                // the half-year range holds no other day with that number. If no cell matches,
                // yesterday stays null and the click throws NullPointerException.
                if (day.get(Calendar.DAY_OF_YEAR) == before.get(Calendar.DAY_OF_YEAR)) {
                    yesterday = cell;
                }
            }
        }
        yesterday.performClick();
        assertTrue(activity.isFinishing());
        // The result intent carries the picked day as a serialized Calendar under pickedDate.
        Calendar picked = (Calendar) shadowOf(activity).getResultIntent().getSerializableExtra("pickedDate");
        Calendar expected = (Calendar) today.clone();
        expected.add(Calendar.DATE, -1);
        assertEquals(expected.get(Calendar.DAY_OF_YEAR), picked.get(Calendar.DAY_OF_YEAR));
        assertEquals(android.app.Activity.RESULT_OK, shadowOf(activity).getResultCode());
    }

    /**
     * Walks the tree depth first and adds each TextView, Button subclasses included, in layout
     * order; other views that are not groups are skipped.
     */
    private static void collect(View view, List<TextView> cells) {
        if (view instanceof TextView) {
            cells.add((TextView) view);
        } else if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collect(((ViewGroup) view).getChildAt(i), cells);
            }
        }
    }
}
