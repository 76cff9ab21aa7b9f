package com.weltetia.app.mall;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;

import com.weltetia.app.mall.utils.CommonUtil;
import com.weltetia.common.BaseFrameUtil;
import com.weltetia.common.utils.GlobalState;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import stubserver.MallServer;

/** The other version's start page, main.MainActivity, runs its step chain (net prompt, MAC, permissions, privacy) and hands over to the main frame. */
@RunWith(RobolectricTestRunner.class)
public class StartStepsMainActivityTest {

    @Test
    public void firstLaunchRunsTheStepsThenOpensTheMainFrame() {
        MallServer.start();
        StartApp.grantRequestedPermissions();
        Activity page = Robolectric.buildActivity(com.weltetia.app.mall.main.MainActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        Intent next = shadowOf(page).getNextStartedActivity();
        assertNotNull("the chain reaches its last step", next);
        assertEquals(MainFrameActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(page.isFinishing());
        assertTrue("a launch without the stored flag is the first", GlobalState.isFirstLaunch);
        assertTrue(CommonUtil.getBooleanFromPreference(BaseFrameUtil.getPreName(), false));
    }
}
