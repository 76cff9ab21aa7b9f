/*
 * Opens the card-binding page through StartApp's launch properties with the scan extra set, taps
 * the scan icon, and expects the scanned code to appear in the card-number field. The properties
 * are JVM-wide, so the teardown clears every key the test sets.
 */
package com.weltetia.app.mall;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.widget.EditText;

import com.weltetia.app.mall.settlement.view.activity.JDCardBindActivity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** A scan asked for its result (needCallback) hands the code back: the JD card page's scan icon fills the card number. */
@RunWith(RobolectricTestRunner.class)
public class JDCardBindScanTest {

    @After
    public void clearStart() {
        // System properties outlive a test, so clearing all four keeps a later test in this JVM
        // from starting on this page.
        System.clearProperty("start.activity");
        System.clearProperty("start.extras");
        System.clearProperty("start.click");
        System.clearProperty("scan.code");
    }

    @Test
    public void scannedCodeFillsCardNumber() {
        System.setProperty("scan.code", "ABCD-1234-EFGH-5678");
        System.setProperty("start.activity", JDCardBindActivity.class.getName());
        System.setProperty("start.extras", "isScanGiftGard=1");
        System.setProperty("start.click", "id:jdCard_bind_scan_icon");
        new StartApp().start();
        Activity bind = StartApp.SHOWN.peek().get();
        assertEquals(JDCardBindActivity.class, bind.getClass());
        // The expected text is the scanned code with each hyphen shown as three spaces:
        // ABCD-1234-EFGH-5678 becomes ABCD   1234   EFGH   5678.
        assertEquals("ABCD   1234   EFGH   5678", ((EditText) bind.findViewById(R.id.app_jdcard_bind_edit)).getText().toString());
    }
}
