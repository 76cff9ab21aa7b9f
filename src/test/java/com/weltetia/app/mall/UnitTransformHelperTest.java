/*
 * Opens the phone charge page through PhoneChargeActivityTest.charge, then calls
 * UnitTransformHelper.startProductActivity with type 5 and the fuel-card name. After idling, the
 * next started activity must be the web page whose url extra is the fuel-card path on the host
 * named by the jd.host property.
 */
package com.weltetia.app.mall;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import com.weltetia.common.helper.UnitTransformHelper;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The charge helper's fuel-card type asks the server's charge settings for the fuel-card page and opens it. */
@RunWith(RobolectricTestRunner.class)
public class UnitTransformHelperTest {

    @After
    public void clearStart() {
        System.clearProperty("start.click");
    }

    @Test
    public void fuelCardTypeOpensTheServersFuelCardPage() {
        Activity page = PhoneChargeActivityTest.charge("");
        // Clearing the started-activity queue drops whatever opening the charge page started, so
        // getNextStartedActivity below returns the helper's intent.
        shadowOf(RuntimeEnvironment.getApplication()).clearNextStartedActivities();
        UnitTransformHelper.startProductActivity(page, 5, "", "", "加油卡", 0);
        // The URL comes from the server's charge settings, so that request has to finish before
        // the intent is read.
        StartApp.idle();
        Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals("com.weltetia.app.mall.WebActivity", next.getComponent().getClassName());
        assertEquals("http://" + System.getProperty("jd.host") + "/charge/oilcard", next.getStringExtra("url"));
    }
}
