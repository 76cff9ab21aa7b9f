/*
 * Picks three levels in the region picker by their shown text, the click script tapping each in
 * turn. It checks that the third pick finishes the picker with result code 1 and an intent holding
 * each level's data. Only one field of each level is asserted: the first level's id, the second's
 * name and the third's id.
 */
package com.weltetia.app.mall.shopping;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;

import com.weltetia.app.mall.StartAppAccess;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;

/** The region picker: a province, its city, then an area ends the choice, which goes back with each level's id and name. */
@RunWith(RobolectricTestRunner.class)
public class SelectAddressActivityTest {

    @Test
    public void choosingAnAreaHandsBackTheRegion() {
        // Each text step must match a row's label exactly, in the order the picker lists them.
        System.setProperty("start.click", "text:北京,text:海淀区,text:中关村");
        try {
            Activity shown = StartAppAccess.start(".shopping.SelectAddressActivity", "");
            assertTrue(shown.isFinishing());
            // The picker returns 1, not RESULT_OK, so callers test for that code.
            assertEquals(1, Shadows.shadowOf(shown).getResultCode());
            Intent result = Shadows.shadowOf(shown).getResultIntent();
            // getIntExtra falls back to 0, so a missing extra fails the check rather than passing.
            assertEquals(1, result.getIntExtra("provinceId", 0));
            // The second level's pick comes back under cityName.
            assertEquals("海淀区", result.getStringExtra("cityName"));
            assertEquals(2800, result.getIntExtra("areaId", 0));
        } finally {
            System.clearProperty("start.click");
        }
    }
}
