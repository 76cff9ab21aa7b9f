/*
 * Drives CalendarActivity under Robolectric through the same views a user touches. One test picks
 * two days in range mode by clicking their cells and reads the two Calendars handed back in the
 * result intent. The other checks that the month count of the picker's adapter is the same after a
 * recreate. cellOf walks the decor view tree to find a day cell by its tag. The main looper is
 * idled after setup and after the first pick so that posted work runs before the next click.
 */
package com.weltetia.common.model.calendar;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;

import org.junit.Test;
import org.robolectric.android.controller.ActivityController;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.Calendar;

@RunWith(RobolectricTestRunner.class)
public class CalendarActivityTest {

    /**
     * Depth-first search for a CalendarCellView whose CalendarDayState tag is in the shown month
     * and whose date equals day in milliseconds. A cell that fails either test returns null, so
     * the search moves on to its siblings. Cells of a neighbouring month with the same date are
     * skipped, and the first match in the current month wins. The method returns null if nothing
     * in the tree matches.
     */
    static View cellOf(View view, long day) {
        if (view instanceof CalendarCellView && view.getTag() instanceof CalendarDayState) {
            CalendarDayState state = (CalendarDayState) view.getTag();
            return state.currentMonth && state.date.getTime() == day ? view : null;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = cellOf(((ViewGroup) view).getChildAt(i), day);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    @Test
    public void rangeReturnsBothDaysOnlyAfterTheSecondPick() {
        // Zeroing everything below the day makes the value comparable with the cell's date,
        // because cellOf matches the milliseconds exactly.
        Calendar start = Calendar.getInstance();
        start.add(Calendar.DATE, 5);
        start.set(Calendar.HOUR_OF_DAY, 0);
        start.set(Calendar.MINUTE, 0);
        start.set(Calendar.SECOND, 0);
        start.set(Calendar.MILLISECOND, 0);
        Calendar end = (Calendar) start.clone();
        // Cloning keeps start untouched; end is two days later, so a start on the 10th gives an
        // end on the 12th.
        end.add(Calendar.DATE, 2);
        Activity activity = Robolectric.buildActivity(CalendarActivity.class,
                new Intent().putExtra("select_mode", "range")).setup().get();
        View root = activity.getWindow().getDecorView();
        shadowOf(Looper.getMainLooper()).idle();

        cellOf(root, start.getTimeInMillis()).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // In range mode one pick is not enough to finish; only the second pick closes the
        // activity.
        assertFalse(activity.isFinishing());
        cellOf(root, end.getTimeInMillis()).performClick();

        assertTrue(activity.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
        Intent result = shadowOf(activity).getResultIntent();
        // The extras are Calendars, and comparing their getTime() Dates compares the instants
        // without the other Calendar fields.
        assertEquals(start.getTime(), ((Calendar) result.getSerializableExtra("pickedDate1")).getTime());
        assertEquals(end.getTime(), ((Calendar) result.getSerializableExtra("pickedDate2")).getTime());
    }

    @Test
    public void callersRangeOutlivesRecreation() {
        Calendar end = Calendar.getInstance();
        end.add(Calendar.MONTH, 1);
        ActivityController<CalendarActivity> controller = Robolectric.buildActivity(CalendarActivity.class,
                new Intent().putExtra("start_time", System.currentTimeMillis()).putExtra("end_time", end.getTimeInMillis())).setup();
        // The number of months shown for the caller's start_time to end_time span, read from the
        // adapter before recreation.
        CalendarPickerView before = controller.get().findViewById(com.weltetia.app.mall.R.id.calendar_pickerview);
        int months = before.getAdapter().getCount();
        // recreate destroys and rebuilds the activity, so the new instance must arrive at the same
        // month count on its own.
        controller.recreate();
        CalendarPickerView after = controller.get().findViewById(com.weltetia.app.mall.R.id.calendar_pickerview);
        assertEquals(months, after.getAdapter().getCount());
    }
}
