/*
 * Checks that PhoneChargeUtils.encryptDes output, decoded with ChargeUtils.desDecryptFromBase64,
 * gives back the plain phone number when both read the key from the jd.-prefixed property.
 */
package com.weltetia.common.phonecharge.game;

import static org.junit.Assert.assertEquals;

import android.app.Application;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class PhoneChargeUtilsTest {

    @After
    public void clearKey() {
        // Cleared after each test so the key does not carry over to other tests in the same JVM.
        System.clearProperty("jd." + ChargeUtils.DES_KEY_SETTING);
    }

    @Test
    public void encryptDesUsesTheChargeServersKey() throws Exception {
        System.setProperty("jd." + ChargeUtils.DES_KEY_SETTING, "charge-test-key");
        assertEquals("13800000000", ChargeUtils.desDecryptFromBase64(PhoneChargeUtils.encryptDes("13800000000")));
    }
}
