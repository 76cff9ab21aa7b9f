/*
 * Starts the app directly on the app centre with the stub server running. It checks two floors,
 * the first with three apps and the second with two, and no error layout showing. A tap on the hot
 * floor's second app must start an activity and record the launch in preferences under
 * appcenter_last_time_all.
 */
package com.weltetia.app.mall;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.GridView;
import android.widget.LinearLayout;

import com.weltetia.app.mall.appcenter.AppCenterActivity;
import com.weltetia.app.mall.utils.CommonUtil;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import stubserver.MallServer;

/** The app centre shows the server's floors with the hot floor on top; an app opens its page and its launch is kept for the next request. */
@RunWith(RobolectricTestRunner.class)
public class AppCenterActivityTest {

    /**
     * Lets later tests start on the default page.
     */
    @After
    public void clearStart() {
        System.clearProperty("start.activity");
    }

    @Test
    public void showsTheHotFloorFirstAndOpensAnApp() {
        MallServer.start();
        System.setProperty("start.activity", AppCenterActivity.class.getName());
        new StartApp().start();
        Activity shown = StartApp.SHOWN.peek().get();
        LinearLayout list = shown.findViewById(R.id.app_center_list);
        assertEquals(2, list.getChildCount());
        // isShown also checks the ancestors, so the error layout counts as not shown if it or any
        // parent is hidden.
        assertFalse("no load error shows over the floors", shown.findViewById(R.id.app_center_activity_error_layout).isShown());
        GridView hot = list.getChildAt(0).findViewById(R.id.app_center_activity_item_apps);
        assertEquals(3, hot.getAdapter().getCount());
        assertEquals(2, ((GridView) list.getChildAt(1).findViewById(R.id.app_center_activity_item_apps)).getAdapter().getCount());
        // The adapter's view for position 1 stands in for the tapped child, with position and id
        // both 1.
        hot.performItemClick(hot.getAdapter().getView(1, null, hot), 1, 1);
        StartApp.idle();
        Intent opened = shadowOf(shown).getNextStartedActivity();
        assertNotNull(opened);
        // The stored launch record must contain coupon, coming from the tapped app.
        assertTrue(CommonUtil.getJdSharedPreferences().getString("appcenter_last_time_all", "").contains("coupon"));
    }
}
