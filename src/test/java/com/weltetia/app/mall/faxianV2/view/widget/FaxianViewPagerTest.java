/*
 * Feeds a down-then-move touch pair straight into FaxianViewPager.dispatchTouchEvent and checks
 * the value its swipe listener receives.
 */
package com.weltetia.app.mall.faxianV2.view.widget;

import static org.junit.Assert.assertEquals;

import android.view.MotionEvent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The discovery pager reports a vertical swipe to its listener. */
@RunWith(RobolectricTestRunner.class)
public class FaxianViewPagerTest {

    @Test
    public void upwardSwipeOnThePagerIsReported() {
        FaxianViewPager pager = new FaxianViewPager(RuntimeEnvironment.getApplication(), null);
        // A one-element array lets the lambda store the result, and -1 marks that no swipe was
        // reported.
        int[] swiped = {-1};
        pager.setOnSwipeListener(downOrUp -> swiped[0] = downOrUp);
        pager.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 50, 300, 0));
        // The finger moves from y 300 to y 100 at the same x, 200 pixels upward, which the pager
        // reports as 1.
        pager.dispatchTouchEvent(MotionEvent.obtain(0, 10, MotionEvent.ACTION_MOVE, 50, 100, 0));
        assertEquals(1, swiped[0]);
    }
}
