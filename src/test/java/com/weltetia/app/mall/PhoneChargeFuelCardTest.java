/*
 * Runs the charge page with a click script that taps the tab labelled 加油卡. It then checks that a
 * web screen opens, pointed at the fuel-card path on the host that the jd.host property names.
 */
package com.weltetia.app.mall;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

import com.weltetia.jdsdk.utils.SerializableContainer;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/**
 * The charge page's fuel-card tab, which the server's settings add, opens the fuel-card page.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h4000dp")
public class PhoneChargeFuelCardTest {

    @After
    public void clearStart() {
        // The click script is read from this system property on every start, so it is cleared to
        // keep it from steering the next test's start.
        System.clearProperty("start.click");
    }

    @Test
    public void fuelCardTabOpensTheFuelCardPage() {
        Activity shown = PhoneChargeActivityTest.charge("text:加油卡");
        assertEquals(WebActivity.class, shown.getClass());
        // The web screen's target sits in the serialized parameter map under "urlParamMap", and
        // its "to" entry holds the full address.
        SerializableContainer link = (SerializableContainer) shown.getIntent().getSerializableExtra("urlParamMap");
        assertEquals("http://" + System.getProperty("jd.host") + "/charge/oilcard", link.getMap().get("to"));
    }
}
