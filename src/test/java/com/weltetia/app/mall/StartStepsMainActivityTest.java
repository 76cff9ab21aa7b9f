/*
 * Drives the start page, main.MainActivity, with Robolectric against the stub mall server and
 * reads what it starts and shows. The first test grants the requested permissions in advance, so
 * one idle of the main looper carries the chain to the main frame. It then checks the first-launch
 * records. The second test sets a system property so that a prompt appears first, answers it, and
 * denies the permissions. It then pauses and resumes the page to check that the chain asks for the
 * permissions again without repeating that prompt.
 */
package com.weltetia.app.mall;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Looper;
import android.view.View;

import com.weltetia.app.mall.utils.CommonUtil;
import com.weltetia.common.BaseFrameUtil;
import com.weltetia.common.utils.GlobalState;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;

import java.util.Arrays;

import stubserver.MallServer;

/** The other version's start page, main.MainActivity, runs its step chain (net prompt, MAC, permissions, privacy) and hands over to the main frame. */
@RunWith(RobolectricTestRunner.class)
public class StartStepsMainActivityTest {

    @Test
    public void firstLaunchRunsTheStepsThenOpensTheMainFrame() {
        MallServer.start();
        // With the permissions already granted, the permission step needs no dialog, so the chain
        // can run on without any click.
        StartApp.grantRequestedPermissions();
        Activity page = Robolectric.buildActivity(com.weltetia.app.mall.main.MainActivity.class).setup().get();
        // Anything the steps queued on the main looper runs only on idle; reading the next started
        // activity before this could see nothing.
        shadowOf(Looper.getMainLooper()).idle();
        Intent next = shadowOf(page).getNextStartedActivity();
        assertNotNull("the chain reaches its last step", next);
        assertEquals(MainFrameActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(page.isFinishing());
        // The first launch is checked in two places: the static flag for this run, and the
        // preference under the frame's preference name, read with a false default so that a
        // missing entry fails.
        assertTrue("a launch without the stored flag is the first", GlobalState.isFirstLaunch);
        assertTrue(CommonUtil.getBooleanFromPreference(BaseFrameUtil.getPreName(), false));
    }

    @Test
    public void theAnsweredNetPromptIsNotAskedAgainWhenThePageComesBackFromADeniedRequest() {
        MallServer.start();
        // The property is set before setup so that the page starts with the net prompt, which is
        // then answered with its positive button.
        System.setProperty("jd.beforeInitTip", "true");
        try {
            ActivityController<com.weltetia.app.mall.main.MainActivity> page =
                    Robolectric.buildActivity(com.weltetia.app.mall.main.MainActivity.class).setup();
            shadowOf(Looper.getMainLooper()).idle();
            ((AlertDialog) StartApp.shownDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
            shadowOf(Looper.getMainLooper()).idle();
            // The grant button is found by its string-resource text and kept in grant for the
            // final assertion too.
            String grant = "text:" + page.get().getString(R.string.permission_dialog_btn_grant);
            StartApp.find(StartApp.shownDialog().getWindow().getDecorView(), grant).performClick();
            shadowOf(Looper.getMainLooper()).idle();
            ShadowActivity.PermissionsRequest request = shadowOf(page.get()).getLastRequestedPermission();
            // Every requested permission is answered as denied, with the page's own request code,
            // so the page takes its denied path and shows the open-settings choice.
            int[] denied = new int[request.requestedPermissions.length];
            Arrays.fill(denied, PackageManager.PERMISSION_DENIED);
            page.get().onRequestPermissionsResult(request.requestCode, request.requestedPermissions, denied);
            shadowOf(Looper.getMainLooper()).idle();
            // the user opens the settings and comes back
            StartApp.find(StartApp.shownDialog().getWindow().getDecorView(),
                    "text:" + page.get().getString(R.string.permission_dialog_btn_open)).performClick();
            // Pausing and resuming mimics the return from settings, where the chain could run its
            // steps again.
            page.pause().resume();
            shadowOf(Looper.getMainLooper()).idle();
            // the chain goes on to ask for the permissions again, without the net prompt
            View shown = StartApp.shownDialog().getWindow().getDecorView();
            assertNull(StartApp.find(shown, "text:" + page.get().getString(R.string.connect_net_prompt)));
            assertNotNull(StartApp.find(shown, grant));
        } finally {
            // Clearing in finally keeps a failed assertion from leaving the prompt on for later
            // tests.
            System.clearProperty("jd.beforeInitTip");
        }
    }
}
