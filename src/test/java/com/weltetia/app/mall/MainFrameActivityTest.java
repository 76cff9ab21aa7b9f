/*
 * Drives the launch path in Robolectric. The stub mall server is started and permissions are
 * granted, then MainActivity is built from the package's own launch intent. The activity that
 * MainActivity starts next is built from the same intent so that its tab bar and first page can be
 * checked.
 */
package com.weltetia.app.mall;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.ViewGroup;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import stubserver.MallServer;

/** The app starts from its launcher: JDApp boots, MainActivity hands over, the main frame shows its five tabs. */
@RunWith(RobolectricTestRunner.class)
public class MainFrameActivityTest {

    @Test
    public void launcherLeadsToTheMainFrameWithItsTabs() {
        MallServer.start();
        // Called before the launcher activity is built, so the permission state is already set
        // when that activity runs.
        StartApp.grantRequestedPermissions();
        Intent launch = RuntimeEnvironment.getApplication().getPackageManager()
                .getLaunchIntentForPackage(RuntimeEnvironment.getApplication().getPackageName());
        Robolectric.buildActivity(MainActivity.class, launch).setup();
        // Runs the main looper's pending tasks, because the hand-over may be posted rather than
        // done inside setup. Without this, getNextStartedActivity could still return null.
        shadowOf(Looper.getMainLooper()).idle();
        Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertNotNull("the launcher hands over", next);
        assertEquals(MainFrameActivity.class.getName(), next.getComponent().getClassName());

        // Robolectric only records the started intent and does not start it, so the frame is built
        // from that same intent.
        MainFrameActivity frame = Robolectric.buildActivity(MainFrameActivity.class, next).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        ViewGroup tabs = frame.findViewById(R.id.navigation_root);
        assertEquals(5, tabs.getChildCount());
        // Index 0 means the first of the five tabs is selected on a fresh start.
        assertEquals(0, frame.getSelectedIndex());
        ViewGroup content = frame.findViewById(R.id.content_layout);
        assertTrue("the first tab's page is shown", content.getChildCount() > 0);
    }
}
