/*
 * Runs the receiver-address map screen through create, start and resume and then straight through
 * pause, stop and destroy with no interaction, and checks that it ends destroyed.
 */
package com.weltetia.app.mall;

import static org.junit.Assert.assertTrue;

import com.weltetia.app.mall.o2o.map.RecieverAddressLocationActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

/** The receiver-address map closes cleanly even when it is left before its popups were shown. */
@RunWith(RobolectricTestRunner.class)
public class RecieverAddressLocationActivityTest {

    @Test
    public void closesBeforeItsPopupsAreShown() {
        ActivityController<RecieverAddressLocationActivity> screen =
                Robolectric.buildActivity(RecieverAddressLocationActivity.class).create().start().resume();
        // Any exception thrown in these callbacks fails the test before the assertion.
        screen.pause().stop().destroy();
        assertTrue(screen.get().isDestroyed());
    }
}
