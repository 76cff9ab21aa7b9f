package com.weltetia.app.mall.shopping;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

import com.weltetia.app.mall.StartAppAccess;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;

/** The cart's older JD card page: a card's key, bound, is sent and, bound by the server, closes the page with RESULT_OK. */
@RunWith(RobolectricTestRunner.class)
public class JDCardBindActivityTest {

    @Test
    public void bindingAKeyBindsTheCard() {
        System.setProperty("start.click", "id:jd_key_E=abcd1234efgh5678,id:jd_submit_B");
        try {
            Activity shown = StartAppAccess.start(".shopping.JDCardBindActivity", "");
            assertTrue(shown.isFinishing());
            assertEquals(Activity.RESULT_OK, Shadows.shadowOf(shown).getResultCode());
        } finally {
            System.clearProperty("start.click");
        }
    }
}
