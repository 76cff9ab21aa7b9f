/*
 * Starts the app, then broadcasts the site-switch action twice: first with is_in_inter_site true,
 * then with no extra. After each broadcast it checks the home countdown ticker's singleton flag.
 */
package com.weltetia.app.mall;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;

import com.weltetia.app.mall.home.floor.common.utils.CountdownTicker;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The site switch that the global-site handlers broadcast reaches the home's countdown clock, both ways. */
@RunWith(RobolectricTestRunner.class)
public class InterSiteSwitchReceiverTest {

    @Test
    public void homeFollowsTheSiteSwitch() {
        new StartApp().start();
        RuntimeEnvironment.getApplication().sendBroadcast(
                new Intent("com.weltetia.inter.switchCnInterSite").putExtra("is_in_inter_site", true));
        // Robolectric delivers broadcasts through the main looper, so it is idled before the flag
        // is read; without this the receiver would not yet have run.
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(CountdownTicker.getInstance().isInterSiteEnv());
        RuntimeEnvironment.getApplication().sendBroadcast(new Intent("com.weltetia.inter.switchCnInterSite"));
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse("no extra: back to the normal site", CountdownTicker.getInstance().isInterSiteEnv());
    }
}
