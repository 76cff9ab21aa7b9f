/*
 * Starts the app on JD NOW's main page with one click on the view whose id is apply. It then
 * checks that the page shown is still DashMainActivity, that it shows 示例应用, and that the shared
 * preference jdnow_jdnow is now true.
 */
package com.weltetia.app.mall;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

import com.jd.lib.now.DashMainActivity;
import com.weltetia.common.utils.CommonUtil;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** JD NOW's main page shows its guide on the first visit; the guide's skip button brings back the main page. */
@RunWith(RobolectricTestRunner.class)
public class DashMainActivityTest {

    @After
    public void clearStart() {
        // System properties live for the whole JVM, so both keys are cleared after each test;
        // otherwise the next test's StartApp would open this page or replay this click.
        System.clearProperty("start.activity");
        System.clearProperty("start.click");
    }

    @Test
    public void guideSkipLeadsToTheMainPage() {
        System.setProperty("start.activity", "com.jd.lib.now.DashMainActivity");
        System.setProperty("start.click", "id:apply");
        new StartApp().start();
        Activity main = StartApp.SHOWN.peek().get();
        assertEquals(DashMainActivity.class, main.getClass());
        assertTrue(NewFillOrderActivityTest.hasText(main.getWindow().getDecorView(), "示例应用"));
        // With a default of false, the check passes only if the visit itself wrote true under
        // jdnow_jdnow.
        assertTrue(CommonUtil.getJdSharedPreferences().getBoolean("jdnow_jdnow", false));
    }
}
