/*
 * Builds the launcher MainActivity from the package's launch intent with MallServer started, then
 * steps through its permission flow on the main looper. No activity may start before an answer,
 * and the grant button in the latest dialog must lead to a permission request. Feeding granted
 * results back must then start MainFrameActivity. find() searches the dialog's views for the
 * button's text.
 */
package com.weltetia.app.mall;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import stubserver.MallServer;

/** Started without its permissions, the launcher asks for them and goes on to the main frame only once they are granted. */
@RunWith(RobolectricTestRunner.class)
public class MainActivityPermissionTest {

    @Test
    public void launcherWaitsForThePermissionsThenOpensTheMainFrame() {
        MallServer.start();
        Intent launch = RuntimeEnvironment.getApplication().getPackageManager()
                .getLaunchIntentForPackage(RuntimeEnvironment.getApplication().getPackageName());
        // setup() runs create, start and resume, so the launcher's start-up work is done before
        // the checks.
        MainActivity activity = Robolectric.buildActivity(MainActivity.class, launch).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        // getNextStartedActivity pops the recorded intents, so null here means the launcher has
        // started nothing yet.
        assertNull("nothing opens before the answer", shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
        // The button is found by its string resource's text, so its view id is not needed.
        View grant = find(ShadowDialog.getLatestDialog().getWindow().getDecorView(),
                activity.getString(R.string.permission_dialog_btn_grant));
        assertNotNull("the launcher explains the permissions it needs", grant);
        grant.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        ShadowActivity.PermissionsRequest request = shadowOf(activity).getLastRequestedPermission();
        assertNotNull("the launcher asks for its permissions", request);

        // Granting on the application shadow makes later permission checks pass. The callback
        // below delivers the answer as the system would.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(request.requestedPermissions);
        // One PERMISSION_GRANTED per requested permission keeps the two arrays the same length.
        int[] granted = new int[request.requestedPermissions.length];
        java.util.Arrays.fill(granted, PackageManager.PERMISSION_GRANTED);
        // Robolectric only records permission requests, so the result callback is called directly
        // with the request's own code.
        activity.onRequestPermissionsResult(request.requestCode, request.requestedPermissions, granted);
        shadowOf(Looper.getMainLooper()).idle();
        Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertNotNull("a grant goes on", next);
        assertEquals(MainFrameActivity.class.getName(), next.getComponent().getClassName());
    }

    private static View find(View view, String text) {
        // contentEquals compares against any CharSequence, such as styled text. The first match in
        // depth-first order wins.
        if (view instanceof TextView && text.contentEquals(((TextView) view).getText())) {
            return view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = find(((ViewGroup) view).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        // null means no TextView in this subtree has exactly the text.
        return null;
    }
}
