package com.weltetia.app.mall;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.widget.Toast;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.List;

import stubserver.MallServer;

/**
 * The shipped order, opened from the personal tab's order list, is urged from its detail: 催单 urges it at once with
 * the stand-in's toast, and a second 催单 the same day shows the stand-in's refusal in a dialog.
 */
@RunWith(RobolectricTestRunner.class)
public class OrderDetailUrgeTest {

    @After
    public void clearClicks() {
        System.clearProperty("start.click");
        System.clearProperty("start.qualifiers");
    }

    @Test
    public void aShippedOrderIsUrgedOnceADay() {
        MyOrderUrgeActivityTest.fromOrders("text:绿茶 250g,text:催单,text:催单");
        assertTrue("urged", MallServer.data().order("100002").getLongValue("urgedTime") > 0);
        List<Toast> toasts = shadowOf(RuntimeEnvironment.getApplication()).getShownToasts();
        assertTrue("the first 催单's toast", MyOrderUrgeActivityTest.shown(toasts.get(toasts.size() - 1).getView()).contains("已为您催单"));
        assertTrue("the second 催单's dialog", MyOrderUrgeActivityTest.shown(StartApp.shownDialog().getWindow().getDecorView()).contains("您已催过单"));
    }
}
