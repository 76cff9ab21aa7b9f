/*
 * Types a password into the older payment-password page, confirms it, and checks the result code
 * and the passwordText extra. The expected extra is computed with the same Md5Encrypt.md5 helper.
 * So the test checks that the page hands back the digest and not the plain text.
 */
package com.weltetia.app.mall.shopping;

import static org.junit.Assert.assertEquals;

import android.app.Activity;

import com.weltetia.app.mall.StartAppAccess;
import com.weltetia.jdsdk.utils.Md5Encrypt;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;

/** The cart's older payment-password page: the typed password goes back digested, with result 1002. */
@RunWith(RobolectricTestRunner.class)
public class SecurityPaymentPasswordActivityTest {

    @Test
    public void confirmHandsBackTheDigestedPassword() {
        System.setProperty("start.click", "id:edittxt_payment_password=123456,id:btn_confirm");
        try {
            // The page is started with from=cart as its argument.
            Activity shown = StartAppAccess.start(".shopping.SecurityPaymentPasswordActivity", "from=cart");
            // The page sets 1002 here rather than RESULT_OK, so a caller must test for that code.
            assertEquals(1002, Shadows.shadowOf(shown).getResultCode());
            assertEquals(Md5Encrypt.md5("123456"), Shadows.shadowOf(shown).getResultIntent().getStringExtra("passwordText"));
        } finally {
            System.clearProperty("start.click");
        }
    }
}
